CREATE TABLE streiche (id INTEGER PRIMARY KEY, title TEXT, explanation TEXT, description TEXT, equipment TEXT, steps TEXT);
INSERT INTO streiche VALUES
(4, 'Eingefrorener Bildschirm', 'Nichts lässt sich mehr anklicken.', 'Der Desktop sieht aus wie immer, aber kein Symbol reagiert.', '', 'Mach ein Bildschirmfoto vom Desktop.
Setze das Foto als Hintergrundbild.
Blende alle Symbole aus.'),
(1, 'Salz statt Zucker', 'Der Kaffee schmeckt heute anders.', 'Wer sich Zucker in den Kaffee löffelt, bekommt eine salzige Überraschung.', 'Salz', 'Leere die Zuckerdose.
Fülle sie mit Salz.'),
(3, 'Die streikende Maus', 'Der Mauszeiger bewegt sich nicht.', 'Ein Stück Klebeband unter der Maus, und der Zeiger bleibt stehen.', 'Klebeband
Schere', 'Schneide ein Stück Klebeband ab.
Klebe es über den Sensor der Maus.
Warte, bis sich jemand an den Rechner setzt.');

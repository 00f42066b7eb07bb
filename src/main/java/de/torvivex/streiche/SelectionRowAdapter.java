/*
 * Fills each list row with a model's picture, title and explanation, and makes tapping the row
 * hand that model to the hosting Main activity. getView reuses a recycled row or inflates the
 * layout passed to the constructor, then binds the item at that position. The click handler calls
 * Main's setCurrentModel and then loadDescription.
 */
package de.torvivex.streiche;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectionRowAdapter extends ArrayAdapter<DataModel> {

	/**
	 * Same list passed to super; getView reads rows from it by position.
	 */
	private ArrayList<DataModel> items;
	/**
	 * Layout resource inflated for each new row.
	 */
	private int textViewResourceId; 
    private Context context;

	public SelectionRowAdapter(Context context, int textViewResourceId,
			ArrayList<DataModel> items) {
		super(context, textViewResourceId, items);
        this.items = items;
        this.textViewResourceId = textViewResourceId;
        this.context = context;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused; only when none is given is a fresh one inflated, without
            // attaching it to a parent.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(textViewResourceId, null);
            }        

            final DataModel datamodel = items.get(position);
            
            // A null entry returns the row without binding anything.
            if (datamodel != null) {
                    ImageView ivRow = (ImageView) v.findViewById(R.id.ivRow);
                    TextView tvName = (TextView) v.findViewById(R.id.tvName);
                    TextView tvExplanation = (TextView) v.findViewById(R.id.tvExplanation);
                    // Picks the drawable by name: ID 7 gives "id_7"; an unknown name yields 0.
                    int id = context.getResources().getIdentifier("de.torvivex.streiche:drawable/id_" + datamodel.getID(), null, null);
                    ivRow.setImageResource(id);
                    tvName.setText(datamodel.getTitle());
                    tvExplanation.setText(datamodel.getExplanation());
                    
        			// The context is cast to Main, so the adapter must be built with a Main
        			// instance.
        			v.setOnClickListener(new View.OnClickListener() {    				
        				@Override
        				public void onClick(View view) {
        					((Main) context).setCurrentModel(datamodel);
        					((Main) context).loadDescription(datamodel);
        				}
        			});	
            }            
            return v;
    }
}

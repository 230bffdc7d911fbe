/*
 * Fills each list row with a label and a rating bar. It reuses the passed view when there is one
 * and inflates list_adapter_view otherwise. The text comes from values and the rating from ratings
 * at the same position.
 */
package com.driver.license.algeria.Gear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;

import com.driver.license.algeria.R;

public class myarrayadapter<Sting>  extends ArrayAdapter<String>
{
    Context context;
    private String[] values;
    private Float[]  ratings;
    private int numbers ;


    public myarrayadapter(Context c,String values[] ,Float[] forratings){
        // Passing values to ArrayAdapter makes its count values.length, so getView is asked only
        // for those positions; ratings must be at least as long.
        super(c,R.layout.list_adapter_view,R.id.list_adapter_text_view,values);
        this.context=c;
        this.values=values;
        this.ratings = forratings;


    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent){
        View row= convertview;
        if(row==null){

            LayoutInflater layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row=layoutInflater.inflate(R.layout.list_adapter_view,parent,false);
        }

        MyTextView myTextView=row.findViewById(R.id.list_adapter_text_view);
        RatingBar  ratingBar =row.findViewById(R.id.ratingbar) ;

        myTextView.setText(values[position]);
        // The Float is unboxed here, so a null entry throws NullPointerException.
        ratingBar.setRating(ratings[position]);

        return row;
    }



}

/*
 * Builds a Toast with a custom layout once in the constructor, setting its text and a short or
 * long duration, and displays it only when show is called.
 */
package com.dalroren.dalroren;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast with the dalroren_toast layout. The text is placed in its toastText view.
 */
public class DalrorenToast
{
    private Toast toast = null;

    public DalrorenToast( Activity mainActivity,
                       CharSequence text,
                       boolean isShort )
    {
        toast = new Toast( mainActivity );

        // Inflated without a parent, so the layout's root gets no layout parameters from a
        // container.
        View layout = mainActivity.getLayoutInflater().inflate( R.layout.dalroren_toast,
                                                                null );

        TextView toastTextView = ( TextView )layout.findViewById( R.id.toastText );
        toastTextView.setText( text );

        toast.setView( layout );

        if( isShort == true )
        {
            toast.setDuration( Toast.LENGTH_SHORT );
        }
        else
        {
            // Same static constant as Toast.LENGTH_LONG, reached through the instance.
            toast.setDuration( toast.LENGTH_LONG );
        }
    }

    /**
     * Defaults to the long duration.
     */
    public DalrorenToast( Activity mainActivity,
                       CharSequence text )
    {
        this( mainActivity,
              text,
              false );
    }

    public void show()
    {
        toast.show();
    }
}

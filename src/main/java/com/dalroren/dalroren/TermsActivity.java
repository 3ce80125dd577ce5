/*
 * Shows the terms screen. Pressing the agree button records "areTermsAgreed" as true in the app's
 * default shared preferences, opens Main and closes this activity.
 */
package com.dalroren.dalroren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class TermsActivity extends AppCompatActivity
{
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_terms );

        findViewById( R.id.btnAgree ).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences( TermsActivity.this );
                SharedPreferences.Editor defaultPreferencesEditor = defaultPreferences.edit();
                defaultPreferencesEditor.putBoolean( "areTermsAgreed", true );
                // apply writes in the background, so the click does not wait on storage before
                // Main starts.
                defaultPreferencesEditor.apply();
                startActivity( new Intent( TermsActivity.this, Main.class ) );
                // Finishing removes this screen from the back stack, so pressing back from Main
                // does not return to the terms.
                finish();
            }
        } );
    }
}

/*
 * Hosts the ticket price screen. It sets a container layout and, on first creation only, adds a
 * TicketPriceFragment to it. That fragment reads the same scenery extra from the intent on its
 * own.
 */
package com.lanvebex.lvcheng.ticket;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.lanvebex.lvcheng.R;
import com.lanvebex.lvcheng.ticket.model.SceneryModel;

@SuppressLint("NewApi")
public class TicketPriceActivity extends FragmentActivity implements View.OnClickListener {
    private ImageView mapView, photoView, cityView;
    private SceneryModel scenery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        // The intent must carry extras with a Serializable SceneryModel under "model".
        scenery = (SceneryModel) (getIntent().getExtras().getSerializable("model"));
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_view, new TicketPriceFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}

/*
 * Shows the SIM state and operator details from TelephonyManager in one TextView, or only "No SIM
 * card" when the SIM is absent.
 */
package jad.fast.sim.detail;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SimDetailsActivity extends AppCompatActivity {

    // Indexed by TelephonyManager.SIM_STATE_*.
    String[] sim_states = {"Unknown", "Absent", "PIN required", "PUK required", "Network locked",
            "Ready", "Not ready", "Disabled", "Card error", "Restricted"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        int sim_state = manager.getSimState();
        TextView textView = new TextView(this);
        // The absent case is checked first, so operator fields are skipped when there is no card.
        if (sim_state == TelephonyManager.SIM_STATE_ABSENT) {
            textView.setText("No SIM card");
        } else {
            // The state code is used directly as the index into sim_states, so it must lie in 0 to
            // 9; for example, SIM_STATE_READY is 5, which gives "Ready".
            textView.setText("SIM state: " + sim_states[sim_state]
                    + "\nOperator: " + manager.getSimOperatorName()
                    + "\nOperator code: " + manager.getSimOperator()
                    + "\nCountry: " + manager.getSimCountryIso());
        }
        setContentView(textView);
    }
}

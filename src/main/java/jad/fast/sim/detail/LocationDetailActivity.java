/*
 * Shows the device's last known GPS position as text, asking for location permission first when
 * fine location is not granted. onCreate makes a bare TextView the whole content, then either
 * reads the location at once or requests permissions. The result callback reads the location only
 * if the first entry was granted.
 */
package jad.fast.sim.detail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class LocationDetailActivity extends AppCompatActivity {

    /**
     * Kept as a field so that ShowLocation, reached from either path, can write to it.
     */
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textView = new TextView(this);
        setContentView(textView);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ShowLocation();
        } else {
            // Both fine and coarse location are requested, but the callback looks only at
            // grantResults[0], the fine one.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array comes from a cancelled request; coarse granted alone leaves the
        // screen blank.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ShowLocation();
        }
    }

    private void ShowLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A cached fix is read without requesting updates, so a GPS provider that has no fix yet
        // gives null.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            textView.setText("No location known");
        } else {
            textView.setText("Latitude: " + location.getLatitude() + "\nLongitude: " + location.getLongitude());
        }
    }
}

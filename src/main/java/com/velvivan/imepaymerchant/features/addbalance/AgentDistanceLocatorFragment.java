/*
 * Shows one agent's location on an embedded Google map, with the agent's name above it and a
 * button that hands the coordinates to an external map app for directions. onCreateView finds the
 * views, sizes the banner and the map from the screen width, reads the name and coordinates from
 * getDataAssociatedWithRequestedFragment, and starts the asynchronous map load. When the map is
 * ready, it either places the agent marker or asks for location permission, and
 * onRequestPermissionsResult repeats the map setup after a grant. The fragment's own lifecycle
 * callbacks forward to the MapView, and tapping the banner or the name goes back.
 */
package com.velvivan.imepaymerchant.features.addbalance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;

import java.io.IOException;
import java.util.Objects;

public class AgentDistanceLocatorFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    private ImageView topImage, ivCompass;
    private TextView tvAgentName, tvGetDirection;
    private MapView mapView;
    private GoogleMap gMap;
    private String agentName = "";
    /**
     * Both are 0.0 until initialSetUp reads the arguments, and a missing key also reads as 0.0.
     */
    private double latitude = 0.0, longitude = 0.0;
    private LatLng agentLocation;
    private boolean mLocationPermissionGranted = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direction_to_nearest_agent, container, false);

        topImage = view.findViewById(R.id.view_top_image);
        tvAgentName = view.findViewById(R.id.tv_agent_name);
        mapView = view.findViewById(R.id.map_nearest_agent);
        ivCompass = view.findViewById(R.id.iv_compass);
        tvGetDirection = view.findViewById(R.id.tv_get_direction);

        // The MapView needs its own onCreate with the saved state before any other map call in
        // this fragment.
        mapView.onCreate(savedInstanceState);

        resizeTopView(topImage);
        resizeMapView(mapView);

        // Hides the host's action bar. requireNonNull throws if the fragment has no activity or
        // the activity has no support action bar.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).hide();
        try {
            initialSetUp();
        } catch (IOException exception) {

            exception.printStackTrace();
        }
        showMap();

        ButterKnife.bind(this, view);
        return view;
    }

    private void resizeTopView(View view) {
        int deviceWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = topImage.getLayoutParams();
        layoutParams.width = deviceWidth;
        // Height is 70% of the screen width, so a screen 1080 px wide gives a banner 756 px high.
        layoutParams.height = (int) (layoutParams.width * 0.7);
    }

    private void resizeMapView(MapView mapView) {
        int deviceWidth = mapView.getContext().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = this.mapView.getLayoutParams();
        layoutParams.width = deviceWidth;
        // Height is half the screen width, so 1080 px gives a map 540 px tall.
        layoutParams.height = (int) (layoutParams.width * 0.5);
    }

    private void initialSetUp() throws IOException {
        topImage.setOnClickListener(this);
        tvAgentName.setOnClickListener(this);
        tvGetDirection.setOnClickListener(this);

        // Reads the agent values. This must happen before the map is ready, because the marker is
        // built from these fields.
        agentName = getDataAssociatedWithRequestedFragment().getString("agentName");
        latitude = getDataAssociatedWithRequestedFragment().getDouble("agentLat");
        longitude = getDataAssociatedWithRequestedFragment().getDouble("agentLong");

        tvAgentName.setText(agentName);
    }

    /**
     * Draws the given view onto a new ARGB_8888 bitmap of the requested size. Any part of the view
     * beyond that width and height is cut off.
     */
    public Bitmap getDisplayedImageView(View imageView, int width, int height) {
        Bitmap image;
        image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(image);
        imageView.draw(canvas);
        return image;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView was created in onCreateView, so it is destroyed together with the fragment's
        // view.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the code used by showMap's request. Any one granted permission, fine or coarse,
        // is enough to retry, and the getView check skips the retry once the view is gone.
        if (requestCode == 101 && getView() != null) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    showMap();
                    break;
                }
            }
        }
    }

    private void showMap() {
        try {
            // Initialization errors are only printed, and getMapAsync still runs.
            MapsInitializer.initialize(Objects.requireNonNull(getActivity()).getApplicationContext());
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        mapView.getMapAsync(googleMap -> {
            gMap = googleMap;

            // The marker and map settings are applied only when a location permission is held when
            // the map becomes ready. Otherwise permission is requested with request code 101, and
            // the map is set up again once it is granted.
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //code for permission request
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        101);
            } else {
                mLocationPermissionGranted = true;

                gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // The camera zoom is kept between 18 and 23, so the later moveCamera without a
                // zoom level still ends at zoom 18 or higher.
                gMap.setMinZoomPreference(18.0f);
                gMap.setMaxZoomPreference(23.0f);
                // The my-location layer needs a location permission, which this branch has
                // confirmed.
                gMap.setMyLocationEnabled(true);

                showMarkerOnMap();
            }
        });

    }

    private void showMarkerOnMap() {

        // Built from the values read in initialSetUp. With missing arguments, this is 0.0, 0.0.
        agentLocation = new LatLng(latitude, longitude);
        Marker myMarker = gMap.addMarker(new MarkerOptions().position(agentLocation).title(agentName)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ico_agent_marker_fav)));
        // The info window shows the agent's name from the marker title without needing a tap.
        myMarker.showInfoWindow();

        gMap.moveCamera(CameraUpdateFactory.newLatLng(agentLocation));
        gMap.getUiSettings().setAllGesturesEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_top_image:
            case R.id.tv_agent_name:
                Objects.requireNonNull(getActivity()).onBackPressed();
                break;

            case R.id.tv_get_direction:
                openGoogleMapForDirection();
                break;

            default:
                break;
        }
    }

    private void openGoogleMapForDirection() {
        // The coordinates are passed as the daddr destination, so 27.7 and 85.3 become
        // daddr=27.7,85.3. ACTION_VIEW lets any app that handles the URL open it.
        String uri = "http://maps.google.com/maps?daddr=" + latitude + "," + longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
    }


    @Override
    public void onPinReceivedSuccessfully() {

    }
}

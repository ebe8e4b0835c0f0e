/*
 * Hosts a Google map inside the fragmentContainer view and passes it to subclasses once it is set
 * up. onCreate swaps in a new SupportMapFragment and asks for its map. When the map is ready, the
 * code turns off the traffic, building and indoor layers, enables the my-location layer only when
 * both location permissions are accepted, and moves the camera to a fixed point at zoom 7. Only
 * after that does it call the subclass's onMapReady.
 */
package ro.dradelin.agenda.utils.mvp.map

import android.Manifest.permission
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import ro.garlanix.activityresulteventbus.PermissionAsker
import ro.dradelin.agenda.R
import ro.dradelin.agenda.utils.mvp.BaseActivity

abstract class BaseMapActivity : BaseActivity.WithoutPresenter(), OnMapReadyCallback {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val mapFragment = SupportMapFragment()

		// commitAllowingStateLoss lets the transaction go through even if the activity state was
		// already saved.
		supportFragmentManager
			.beginTransaction()
			.replace(R.id.fragmentContainer,
				mapFragment)
			.commitAllowingStateLoss()

		mapFragment.getMapAsync { googleMap ->
			googleMap.isTrafficEnabled = false
			googleMap.isBuildingsEnabled = false
			googleMap.isIndoorEnabled = false
			// Enabling the my-location layer without location permission throws a
			// SecurityException, so both permissions are checked first.
			if (PermissionAsker.arePermissionsAccepted(this, permission.ACCESS_COARSE_LOCATION,
					permission.ACCESS_FINE_LOCATION)) {
				googleMap.isMyLocationEnabled = true
			}
			googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(45.895869, 24.947399), 7f))
			// Runs last so the subclass's own map settings override the defaults above.
			onMapReady(googleMap)
		}
	}

	/**
	 * build() throws when no point was included, for example when there are no markers, so this
	 * returns null instead.
	 */
	fun LatLngBounds.Builder.tryBuild(): LatLngBounds? {
		return runCatching {
			this.build()
		}.getOrNull()
	}

	fun Drawable.toMapIcon(): BitmapDescriptor {
		// Bounds are set because a drawable draws only inside its bounds.
		this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)

		val bitmap = Bitmap.createBitmap(this.intrinsicWidth,
			this.intrinsicHeight,
			Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		this.draw(canvas)

		return BitmapDescriptorFactory.fromBitmap(bitmap)
	}
}

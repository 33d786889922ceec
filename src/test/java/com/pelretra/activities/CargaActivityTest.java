/*
 * Robolectric tests for CargaActivity, started through the manifest's launcher intent. They cover
 * a fullscreen portrait start that loads the home page, which links stay in the WebView and which
 * open outside, and the offline panel with its retry after returning from settings. They also
 * cover back navigation with the exit dialog and the close and menu controls. arrancar stores the
 * controller in c and the device's default network in red, so a test can remove and later restore
 * connectivity. volverDeAjustes drives the lifecycle through c, so it only works after arrancar.
 */
package com.pelretra.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.pelretra.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CargaActivityTest {

	private static final String HOME = "http://localhost/pelretra/es/1";
	private static final String PROPIA = "http://localhost/pelretra/es/noticias";
	private static final String FUERA = "https://example.com/";

	/**
	 * Active network captured before any test clears it; setting it back restores connectivity.
	 */
	private NetworkInfo red;
	/**
	 * Controller of the most recently started activity, reused by volverDeAjustes to pause and
	 * resume it.
	 */
	private ActivityController<CargaActivity> c;

	// Starts the launcher activity of the manifest, with or without a network
	private CargaActivity arrancar(boolean conRed) {
		Context app = RuntimeEnvironment.getApplication();
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry is not CargaActivity.
		assertEquals(CargaActivity.class.getName(), lanzador.getComponent().getClassName());
		c = Robolectric.buildActivity(CargaActivity.class, lanzador);
		red = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Cleared before setup() so that the creation and resume calls already see no network.
		if (!conRed)
			conectividad(c.get()).setActiveNetworkInfo(null);
		return c.setup().get();
	}

	private static ShadowConnectivityManager conectividad(CargaActivity a) {
		return shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	private static ShadowWebView web(CargaActivity a) {
		return shadowOf((WebView) a.findViewById(R.id.webContent));
	}

	/**
	 * Returns true when the WebViewClient handles the URL itself instead of letting the WebView
	 * load it.
	 */
	private static boolean enlace(CargaActivity a, String url) {
		WebView w = a.findViewById(R.id.webContent);
		return web(a).getWebViewClient().shouldOverrideUrlLoading(w, url);
	}

	private static int visible(CargaActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	// Goes to settings and comes back 5 s later
	private void volverDeAjustes(CargaActivity a) {
		// The button must send to system settings and swap itself for the progress indicator until
		// the activity resumes.
		a.findViewById(R.id.boton).performClick();
		Intent ajustes = shadowOf(a).getNextStartedActivity();
		assertEquals(Settings.ACTION_SETTINGS, ajustes.getAction());
		assertEquals(View.GONE, visible(a, R.id.boton));
		assertEquals(View.VISIBLE, visible(a, R.id.progresoError));
		// Pausing then resuming stands in for coming back from settings.
		c.pause().resume();
		// Advances the main looper by 5 s so that a delayed connectivity check posted on resume
		// has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	@Test
	public void arrancaEnPantallaCompletaYCargaInicio() {
		CargaActivity a = arrancar(true);
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		// The first launch adds ?new=true to the home URL.
		assertEquals(HOME + "?new=true", web(a).getLastLoadedUrl());
		assertEquals(View.VISIBLE, visible(a, R.id.progreso));
		// Finishing the page load hides the progress bar.
		web(a).getWebViewClient().onPageFinished(a.findViewById(R.id.webContent), HOME);
		assertEquals(View.GONE, visible(a, R.id.progreso));

		// A second launch in the same test loads HOME without the query, so the first launch
		// leaves state behind that later launches read.
		assertEquals(HOME, web(arrancar(true)).getLastLoadedUrl());
	}

	@Test
	public void enlacesPropiosEnLaWebYAjenosFuera() {
		CargaActivity a = arrancar(true);
		assertTrue(enlace(a, PROPIA));
		assertEquals(PROPIA, web(a).getLastLoadedUrl());
		// This host also stays inside the WebView, like the app's own pages.
		String heroe = "https://www.dota2.com/hero/axe";
		assertTrue(enlace(a, heroe));
		assertEquals(heroe, web(a).getLastLoadedUrl());

		// Any other host goes to an ACTION_VIEW intent, and the WebView keeps its previous page.
		assertTrue(enlace(a, FUERA));
		Intent fuera = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fuera.getAction());
		assertEquals(FUERA, fuera.getDataString());
		assertEquals(heroe, web(a).getLastLoadedUrl());
	}

	@Test
	public void sinConexionMuestraElPanelYNoCarga() {
		CargaActivity a = arrancar(false);
		assertEquals(View.VISIBLE, visible(a, R.id.no_conection));
		assertNull(web(a).getLastLoadedUrl());

		// Hidden by hand so the next assertion proves that the link click shows the panel again.
		a.findViewById(R.id.no_conection).setVisibility(View.GONE);
		assertTrue(enlace(a, FUERA));
		assertEquals(View.VISIBLE, visible(a, R.id.no_conection));
		// Offline, the outside link neither starts an activity nor loads anything.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertNull(web(a).getLastLoadedUrl());
	}

	@Test
	public void ajustesReintentaAlVolver() {
		CargaActivity a = arrancar(false);
		volverDeAjustes(a);
		// Still offline after returning, so the panel and button come back and nothing loads.
		assertEquals(View.VISIBLE, visible(a, R.id.no_conection));
		assertEquals(View.VISIBLE, visible(a, R.id.boton));
		assertEquals(View.GONE, visible(a, R.id.progresoError));
		assertNull(web(a).getLastLoadedUrl());

		conectividad(a).setActiveNetworkInfo(red);
		volverDeAjustes(a);
		assertEquals(View.GONE, visible(a, R.id.no_conection));
		// With the network restored and nothing loaded yet, the retry loads the first-launch home
		// URL.
		assertEquals(HOME + "?new=true", web(a).getLastLoadedUrl());

		conectividad(a).setActiveNetworkInfo(null);
		// A link tapped while offline is remembered and loaded on the next successful retry
		// instead of home.
		enlace(a, PROPIA);
		conectividad(a).setActiveNetworkInfo(red);
		volverDeAjustes(a);
		assertEquals(View.GONE, visible(a, R.id.no_conection));
		assertEquals(PROPIA, web(a).getLastLoadedUrl());
	}

	@Test
	public void atrasRetrocedeOPreguntaSiSalir() {
		CargaActivity a = arrancar(true);
		// Two history entries let the first back press go back instead of asking to exit.
		web(a).pushEntryToHistory(HOME);
		web(a).pushEntryToHistory(PROPIA);
		a.onBackPressed();
		assertEquals(1, web(a).getGoBackInvocations());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no history left to go back to, back opens the exit dialog.
		a.onBackPressed();
		AlertDialog salir = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.titlesalir), shadowOf(salir).getTitle().toString());
		// The negative button only dismisses, and the positive one finishes the activity.
		salir.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void cerrarOcultaElPanel() {
		CargaActivity a = arrancar(true);
		ViewGroup panel = a.findViewById(R.id.rlWebInter);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The panel's first child acts as its close control.
		panel.getChildAt(0).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void menuAbreSusEntradas() {
		CargaActivity a = arrancar(true);
		ListView menu = a.findViewById(R.id.menu);
		// The third child of the menu's parent toggles the menu each time it is clicked.
		View boton = ((ViewGroup) menu.getParent()).getChildAt(2);
		boton.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		boton.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		String[] urls = a.getResources().getStringArray(R.array.menuUrl);
		boton.performClick();
		// Position 0 loads its menuUrl entry in the WebView and closes the menu.
		menu.performItemClick(null, 0, 0);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(urls[0], web(a).getLastLoadedUrl());
		// Position 1 opens its URL through an external ACTION_VIEW intent.
		menu.performItemClick(null, 1, 1);
		Intent fuera = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, fuera.getAction());
		assertEquals(urls[1], fuera.getDataString());
	}
}

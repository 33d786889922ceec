/*
 * A full-screen, portrait-only activity that shows server pages in a WebView and falls back to a
 * no-connection panel when the device is offline. The home URL is built from string resources, and
 * every tapped link is routed through modeURL, which keeps it in the WebView or hands it to an
 * external app. The no-connection panel's settings button opens system settings and sets
 * VENGO_DE_OPTIONS. The next onResume then waits five seconds, checks the network again, and loads
 * either the home page (if ONCREATE says it never loaded) or the last URL in urlGlobal.
 */
package com.pelretra.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelretra.R;

public class CargaActivity extends Activity {

	private WebView web;
	private ListView menu;
	private RelativeLayout rlInter;
	private Context ctx;
	/**
	 * Set only by goAjustes and cleared at the end of every onResume, so the delayed retry runs
	 * once per trip to settings.
	 */
	private boolean VENGO_DE_OPTIONS = false;
	/**
	 * Last URL loaded or intercepted, which the settings retry loads again.
	 */
	private String urlGlobal = "";
	/**
	 * Stays true until the home page has loaded once, so a retry after settings loads home instead
	 * of an empty urlGlobal.
	 */
	private boolean ONCREATE = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ctx = this;
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carga);

		menu = (ListView) findViewById(R.id.menu);
		rlInter = (RelativeLayout) findViewById(R.id.rlWebInter);
		// Each menuNames entry opens the menuUrl at the same position
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				menu.setVisibility(View.GONE);
				modeURL(getResources().getStringArray(R.array.menuUrl)[position]);
			}
		});
		web = (WebView) findViewById(R.id.webContent);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setDefaultTextEncodingName("utf-8");
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Saved before the network check so an offline tap can be retried later; returning
				// true stops the WebView from loading the URL itself.
				urlGlobal=url;
				if(isNetworkAvailable())
					modeURL(url);
				else
					findViewById(R.id.no_conection).setVisibility(View.VISIBLE);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the spinner that generateContentHome shows before each load.
				findViewById(R.id.progreso).setVisibility(View.GONE);
			}
			

		});
		if(isNetworkAvailable())
		{
			// Home URL is urlBase, then lang, a slash, then idu.
			generateContentHome(getString(R.string.urlBase)+getString(R.string.lang)+"/"+getString(R.string.idu));
			ONCREATE=false;
		}
		else
		{
			findViewById(R.id.no_conection).setVisibility(View.VISIBLE);
		}
		
	}

	// Own content stays in the WebView; anything else opens in an external app
	private void modeURL(String url) {
		// A plain substring test, so the folder text appearing anywhere in the URL keeps it in the
		// WebView.
		if (url.contains(getString(R.string.carpeta)) || url.contains("dota2.com/hero/"))
			generateContentHome(url);
		else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}

	}


	private void generateContentHome(String url) {
		SharedPreferences sp = getSharedPreferences("Preferencias", Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		// First load after install is flagged to the server
		if (!sp.getBoolean("inst", false)) {
			url=url+"?new=true";
			// The flag is stored before the page loads, so only the first call after install
			// carries the parameter, even if that load fails.
			editor.putBoolean("inst", true).commit();
		}
		findViewById(R.id.progreso).setVisibility(View.VISIBLE);
		web.loadUrl(url);
		urlGlobal=url;
	}

	public void menu(View view) {
		// isShown is also false when a parent view is hidden, which then makes the menu visible.
		if (menu.isShown())
			menu.setVisibility(View.GONE);
		else
			menu.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(VENGO_DE_OPTIONS)
		{
			// Created on the main thread, so the Runnable runs on the UI thread after the
			// five-second wait that gives the connection time to come up.
			Handler retrasador = new Handler();
			retrasador.postDelayed(new Runnable(){
			     public void run(){
			    	 if(isNetworkAvailable())
						{
			    		 findViewById(R.id.no_conection).setVisibility(View.GONE);
			    		 // Undoes the button-to-spinner swap made in goAjustes.
			    		 findViewById(R.id.boton).setVisibility(View.VISIBLE);
			     		 findViewById(R.id.progresoError).setVisibility(View.GONE);
			    		
			    		if(ONCREATE)
						{
							generateContentHome(getString(R.string.urlBase)+getString(R.string.lang)+"/"+getString(R.string.idu));
							ONCREATE=false;
						}
			    		else
			    			modeURL(urlGlobal);
						}
					else {
						findViewById(R.id.boton).setVisibility(View.VISIBLE);
			     		findViewById(R.id.progresoError).setVisibility(View.GONE);
					}
			     }
			}, 5000);
		}
		
		VENGO_DE_OPTIONS = false;
	}

	@Override
	public void onBackPressed() {
		// Web history is walked back first; the exit dialog appears only at its start.
		if (web.canGoBack())
			web.goBack();
		else
			mostrarDialogoSalir();
	}
	
	public void cerrarInter(View view) 
	{
		// Hides the overlay holding the second WebView.
		rlInter.setVisibility(View.GONE);		
	}

	private void mostrarDialogoSalir() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		alertDialogBuilder.setTitle(getString(R.string.titlesalir));
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton(getString(R.string.si),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								finish();
							}
						})
				.setNegativeButton(getString(R.string.no),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // getActiveNetworkInfo returns null when no network is active.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	public void goAjustes(View view){
		startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		
		// The button stays hidden behind a spinner until the delayed check in onResume restores
		// it.
		findViewById(R.id.boton).setVisibility(View.GONE);
 		findViewById(R.id.progresoError).setVisibility(View.VISIBLE);
		
		VENGO_DE_OPTIONS = true;
	}
}

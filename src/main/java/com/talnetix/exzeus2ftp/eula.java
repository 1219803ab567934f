package com.talnetix.exzeus2ftp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Shows the licence agreement until the player accepts it once.
 */
class eula
{
  interface OnEulaAgreedTo
  {
    void onEulaAgreedTo();
  }
  private static final String PREFERENCES_EULA = "eula";
  private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";
  /**
   * Returns 1 when the agreement was accepted before. Otherwise it shows the agreement and
   * returns 0: Accept stores the acceptance and calls onEulaAgreedTo, Refuse finishes the activity.
   */
  static int show(final Activity activity, final OnEulaAgreedTo agreedTo)
  {
    final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
    if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) return 1;
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setTitle(DisplayStrings.GetEULA_TITLE());
    dialog.setMessage(DisplayStrings.GetEULA());
    dialog.setCancelable(false);
    dialog.setPositiveButton(DisplayStrings.GetEULA_ACCEPT(), new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialoginterface, int i)
        {
            preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
            agreedTo.onEulaAgreedTo();
        }
    });
    dialog.setNegativeButton(DisplayStrings.GetEULA_REFUSE(), new DialogInterface.OnClickListener()
    {
        public void onClick(DialogInterface dialoginterface, int i)
        {
            activity.finish();
        }
    });
    dialog.show();
    return 0;
  }
}

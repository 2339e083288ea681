/*
 * Gives subclasses one shared SharedPreferences file named app_preferences and a single editor
 * created up front. Writes through the editor take effect only after a commit or apply.
 */
package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesBase
{
  protected SharedPreferences.Editor editor;
  protected SharedPreferences preferences;
  
  public PreferencesBase(Context context)
  {
    // The application context keeps no activity alive.
    this.preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    this.editor = this.preferences.edit();
  }
  
  protected final int getPreferenceInt(String key)
  {
    // A missing key reads as 0.
    return this.preferences.getInt(key, 0);
  }
}

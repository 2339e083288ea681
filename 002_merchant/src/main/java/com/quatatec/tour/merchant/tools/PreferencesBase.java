package com.quatatec.tour.merchant.tools;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesBase
{
  protected SharedPreferences.Editor editor;
  protected SharedPreferences preferences;
  
  public PreferencesBase(Context paramContext)
  {
    // The application context keeps no activity alive; mode 0 is MODE_PRIVATE.
    this.preferences = paramContext.getApplicationContext().getSharedPreferences("app_preferences", 0);
    this.editor = this.preferences.edit();
  }
  
  protected final int getPreferenceInt(String paramString)
  {
    // Missing keys read as 0.
    return this.preferences.getInt(paramString, 0);
  }
}

package com.quatatec.tour.merchant.tools;

import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

import com.quatatec.tour.merchant.storage.CookieStorage;

/**
 * Keeps cookies in memory through BasicCookieStore and mirrors each change into the CookieStorage
 * singleton. Each mutator updates memory first and then storage. Storage failures are swallowed,
 * so the in-memory store still holds the change. The constructor reloads the saved cookies, and
 * the mutators are synchronized on the instance.
 */
public final class PersistentCookieStore
  extends BasicCookieStore
{
  public PersistentCookieStore()
  {
    try
    {
      List<Cookie> cookies = CookieStorage.getInstance().getCookies();
      System.out.println("cookies:" + (cookies != null ? cookies.size() : 0));
      // Storage is cleared first, and then addCookies puts the same cookies back into both memory
      // and storage.
      CookieStorage.getInstance().clearCookies();
      Cookie[] arr = new Cookie[cookies.size()];
      // Each cookie goes to the same index, so the array keeps the stored order whatever the loop
      // direction.
      for (int i = cookies.size()-1; i >= 0; i--) {
    	  arr[i] = cookies.get(i);
    	  System.out.println("--------------------\n-----Cookies:"+cookies.get(i).getName());
      }
      addCookies(arr);
    }
    catch (Exception e) {
    	// restoring persisted cookies is best effort
    }
  }
  
  public final synchronized void addCookie(Cookie cookie)
  {
    // The in-memory add happens first, so the cookie is usable even if saving fails.
    super.addCookie(cookie);
    try
    {
      CookieStorage.getInstance().saveCookie(cookie);
    }
    catch (Exception e)
    {
    	// persistence failures are ignored
    }
  }
  
  public final synchronized void addCookies(Cookie[] cookies)
  {
    super.addCookies(cookies);
    try
    {
      CookieStorage.getInstance().saveCookies(cookies);
    }
    catch (Exception e)
    {
    	// persistence failures are ignored
    }
  }
  
  public final synchronized void clear()
  {
    super.clear();
    try
    {
      CookieStorage.getInstance().clearCookies();
    }
    catch (Exception e)
    {
    	// persistence failures are ignored
    }
  }
  
  public final synchronized boolean clearExpired(Date date)
  {
    try
    {
      // Storage is pruned without the date; only the in-memory pass uses it.
      CookieStorage.getInstance().clearExpired();
    }
    catch (Exception e)
    {
    	// persistence failures are ignored
    }
    // The returned flag reflects only the in-memory removal.
    return super.clearExpired(date);
  }
  
  public final synchronized List<Cookie> getCookies()
  {
    return super.getCookies();
  }
  
  public final String toString()
  {
    return super.toString();
  }
}

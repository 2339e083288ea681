package com.quatatec.tour.merchant.tools;

import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

import com.quatatec.tour.merchant.storage.CookieStorage;

/**
 * Cookie store that mirrors every change into CookieStorage; storage errors never reach callers.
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
      // Cleared first because addCookies below writes the same cookies back to storage.
      CookieStorage.getInstance().clearCookies();
      // A null list throws here and is caught below, so nothing is restored.
      Cookie[] arr = new Cookie[cookies.size()];
      for (int i = cookies.size()-1; i >= 0; i--) {
    	  arr[i] = cookies.get(i);
    	  System.out.println("--------------------\n-----Cookies:"+cookies.get(i).getName());
      }
      addCookies(arr);
      return;
    }
    catch (Exception localException) {
    	// restoring persisted cookies is best effort
    }
  }
  
  public final synchronized void addCookie(Cookie paramCookie)
  {
    // Memory is updated before storage, so a storage failure still keeps the cookie for this
    // session.
    super.addCookie(paramCookie);
    try
    {
      CookieStorage.getInstance().saveCookie(paramCookie);
      return;
    }
    catch (Exception localException)
    {
    	// persistence failures are ignored
    }
  }
  
  public final synchronized void addCookies(Cookie[] paramArrayOfCookie)
  {
    super.addCookies(paramArrayOfCookie);
    try
    {
      CookieStorage.getInstance().saveCookies(paramArrayOfCookie);
      return;
    }
    catch (Exception localException)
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
      return;
    }
    catch (Exception localException)
    {
    	// persistence failures are ignored
    }
  }
  
  public final synchronized boolean clearExpired(Date paramDate)
  {
    try
    {
      // Storage is pruned without paramDate; only the in-memory pass uses it.
      CookieStorage.getInstance().clearExpired();
    }
    catch (Exception localException)
    {
    	// persistence failures are ignored
    }
    return super.clearExpired(paramDate);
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

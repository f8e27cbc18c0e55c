/*
 * Debug helpers that prefix a message with the caller's file name and line number. Both read frame
 * 1 of a fresh Throwable's stack, which is the method that called log or alert. log writes a
 * verbose entry under a fixed tag. alert shows that location as a dialog title over the message,
 * with an OK button that only dismisses, so it needs a context able to show dialogs.
 */
package tv.dalrevel.android.cosplayerbook016;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

class Logger {
	public static void log(String aMsg) {
     StackTraceElement ste = new Throwable().getStackTrace()[1]; 
     String msg = "" ;
     msg += "[" ;
     msg += ste.getFileName() ;
     msg += ":" ;
     msg += ste.getLineNumber(); 
     msg += "] " ;
     msg += aMsg ;
     Log.v("ExampleStudio",msg);   
  }
  
  public static void alert(Context context, String aMsg) {
     StackTraceElement ste = new Throwable().getStackTrace()[1]; 
     String title = "" ;
     title += "[" ;
     title += ste.getFileName() ;
     title += ":" ;
     title += ste.getLineNumber() ;
     title += "]" ;
     AlertDialog.Builder alertDialogBuilder =new AlertDialog.Builder( context );
     alertDialogBuilder.setTitle(title);
      alertDialogBuilder.setMessage(aMsg);
      alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
      alertDialogBuilder.setPositiveButton("OK",null) ;
      alertDialogBuilder.show() ;
  }
}

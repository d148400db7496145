/*
 * Holds a service error code and an activity result code, and renders both as names through
 * AppRater.
 */
package com.telvario.game;

public final class SignInFailureReason
{
  int activityResultCode;
  int serviceErrorCode;
  
  @Override
  public final String toString() { StringBuilder sb = new StringBuilder();
    sb.append("SignInFailureReason(serviceErrorCode:");
    sb.append(AppRater.serviceErrorName(this.serviceErrorCode));
    // A result code of -100 leaves the activity result out of the text.
    if (this.activityResultCode == -100) {
      sb.append(")");
    } else {
      sb.append(",activityResultCode:");
      sb.append(AppRater.activityResultName(this.activityResultCode));
      sb.append(")");
    }
    return sb.toString();
  }
}

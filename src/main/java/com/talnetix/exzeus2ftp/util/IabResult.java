package com.talnetix.exzeus2ftp.util;

/**
 * The outcome of an in-app billing operation: a response code of the billing service (0 is
 * success) or a negative code of IabHelper's own, with a message.
 */
public class IabResult
{
  private final int response;
  private final String message;
  public IabResult(int response, String message)
  {
    this.response = response;
    this.message = message;
  }
  public boolean isSuccess()
  {
    return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
  }
  public boolean isFailure()
  {
    return !isSuccess();
  }
  @Override public String toString()
  {
    return "IabResult: " + message + " (response: " + response + ")";
  }
}

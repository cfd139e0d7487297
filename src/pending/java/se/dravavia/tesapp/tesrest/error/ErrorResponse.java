package se.dravavia.tesapp.tesrest.error;

import details.ErrorDetails;

/**
 * Every field defaults to null, and statusCode defaults to 0 when absent.
 */
public class ErrorResponse {

    public int statusCode;
    public String name;
    public String message;
    public ErrorDetails details;

}

/*
 * Holds an error reply: status code, name, message and arbitrary JSON details.
 */
package se.dravavia.tesapp.tesrest.error;

import com.google.gson.JsonElement;

public class ErrorResponse {

    public int statusCode;
    public String name;
    public String message;
    public JsonElement details;

}

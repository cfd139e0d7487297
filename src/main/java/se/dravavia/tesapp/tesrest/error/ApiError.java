package se.dravavia.tesapp.tesrest.error;

/**
 * An error answer of the server, read from its ErrorResponse body. details holds the "details"
 * element converted to the type the caller asked for (for example LoginError), or null.
 */
public class ApiError extends RuntimeException {
    public int statusCode;
    public String name;
    public Object details;

    public ApiError(ErrorResponse errorResponse) {
        super(errorResponse != null ? errorResponse.message : null);
        if (errorResponse != null) {
            statusCode = errorResponse.statusCode;
            name = errorResponse.name;
        }
    }

    public Object getDetails() {
        return details;
    }
}

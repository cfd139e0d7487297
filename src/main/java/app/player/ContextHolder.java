package app.player;

import android.content.Context;

/**
 * Plain mutable holder. Nothing in this class sets the context field.
 */
public final class ContextHolder {
    public Context context;
}

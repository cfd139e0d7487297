package app.android.dispatch

import i8.H_2
import i8.j0_2

sealed class HandlerDispatcher : j0_2(), H_2

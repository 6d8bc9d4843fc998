package util

/** The app's short toast, under the name the screens call it by. */
typealias Messages = Toaster

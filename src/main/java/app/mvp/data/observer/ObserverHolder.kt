/*
 * Declares an empty class; presenters keep one instance each.
 */
package app.mvp.data.observer

class ObserverHolder {


}

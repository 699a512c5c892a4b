/*
 * Declares an empty class with no members or state.
 */
package app.db.query

class ListFactory {

}

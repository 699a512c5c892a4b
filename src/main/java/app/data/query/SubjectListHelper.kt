/*
 * Declares no members; SubjectPresenter creates one and keeps it in a private field.
 */
package app.data.query

class SubjectListHelper {

}

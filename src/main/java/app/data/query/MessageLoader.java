/*
 * Loads the subjects of one type from the shared database and hands them to an RxJava subscriber
 * as one list. The type given to the constructor is the only filter of a query on the helper's
 * table, and each matching row becomes a SubjectEntity. Exceptions during the query or the read
 * are swallowed, and the subscriber then gets an empty or partial list through the same single
 * onNext.
 */
package app.data.query;

import android.database.Cursor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.core.shared.data.DatabaseHelper;
import app.core.shared.data.DatabaseManager;

import java.util.ArrayList;

public final class MessageLoader implements ObservableOnSubscribe<Object> {
    /**
     * Bound to the query's type = ? placeholder as its decimal string, so 3 is sent as "3".
     */
    public final int type;

    public MessageLoader(int type) {
        this.type = type;
    }

    // Emits all subjects of the given type, ordered by id
    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        // Read from a static field; if it is null, the exception inside the try is caught with no
        // cursor yet, and an empty list is emitted.
        DatabaseHelper databaseHelper = DatabaseManager.databaseHelper;
        Cursor cursor = null;
        ArrayList subjects = new ArrayList<>();
        try {
            // A null projection selects every column, with no grouping, having clause or limit.
            cursor = databaseHelper.getReadableDatabase().query(databaseHelper.tableName, null, "type = ?", new String[]{String.valueOf(this.type)}, null, null, "id ASC", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String author = cursor.getString(cursor.getColumnIndex("author"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                subjects.add(new SubjectEntity(id, type, title, author, content));
            }
        } catch (Exception e) {
            // A null cursor means the query itself failed, so there is nothing to close. A failure
            // while reading rows leaves the cursor set; control then falls past the try, the
            // cursor is closed and the rows gathered so far are emitted.
            if (cursor == null) {
                emitter.onNext(subjects);
                return;
            }
        } catch (Throwable t) {
            // Only Errors reach this block, since every Exception is taken above; the cursor is
            // closed before rethrowing, and nothing is emitted.
            if (cursor != null) {
                cursor.close();
            }
            throw t;
        }
        cursor.close();
        emitter.onNext(subjects);
    }
}

package app.data.query;

import android.database.Cursor;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.core.shared.data.DatabaseHelper;
import app.core.shared.data.DatabaseManager;

import java.util.ArrayList;

/**
 * Loads the subjects of one type from the local database and emits them as a single list.
 */
public final class MessageLoader implements ObservableOnSubscribe<Object> {
    public final int type;

    public MessageLoader(int i) {
        this.type = i;
    }

    // Emits all subjects of the given type, ordered by id
    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        DatabaseHelper databaseHelper = DatabaseManager.databaseHelper;
        Cursor cursor = null;
        ArrayList arrayList = new ArrayList<>();
        try {
            // The type is passed as a bound argument, and "id ASC" fixes the emitted order.
            cursor = databaseHelper.getReadableDatabase().query(databaseHelper.tableName, null, "type = ?", new String[]{String.valueOf(this.type)}, null, null, "id ASC", null);
            while (cursor.moveToNext()) {
                // Column indexes are looked up by name for each row, so the column order of the
                // table does not matter.
                int i = cursor.getInt(cursor.getColumnIndex("id"));
                int i2 = cursor.getInt(cursor.getColumnIndex("type"));
                String string = cursor.getString(cursor.getColumnIndex("title"));
                String string2 = cursor.getString(cursor.getColumnIndex("author"));
                String string3 = cursor.getString(cursor.getColumnIndex("content"));
                arrayList.add(new SubjectEntity(i, i2, string, string2, string3));
            }
        } catch (Exception unused) {
            if (cursor == null) {
                // When the query itself fails, an empty list is still emitted, so subscribers
                // always get one value.
                emitter.onNext(arrayList);
                return;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        emitter.onNext(arrayList);
    }
}

/*
 * Acts as the source of an RxJava Observable. On subscribe it queries the question table for rows
 * of one type, capped at a row limit. It turns each row into an AnswerEntity with a two-item topic
 * list and emits the whole list in a single onNext. A failure during the query goes to onError
 * instead, and the cursor is closed in both cases.
 */
package app.db.query;

import android.database.Cursor;

import app.core.shared.data.DatabaseHelper;
import app.core.shared.data.DatabaseManager;
import app.data.model.AnswerEntity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class QuestionQueryOnSubscribe implements ObservableOnSubscribe<Object> {
	public final int type;
	public final int limit;

	public QuestionQueryOnSubscribe(int type, int limit) {
		this.type = type;
		this.limit = limit;
	}

	/**
	 * Reads up to {@code limit} questions of the given type and emits them as one list.
	 */
	@Override
	public final void subscribe(ObservableEmitter<Object> emitter) {
		DatabaseHelper databaseHelper = DatabaseManager.databaseHelper;
		// The helper is a Kotlin lateinit property, so if it was never set this throws instead of
		// querying; the database manager must be initialised before subscribing.
		if (databaseHelper == null) {
			Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
			throw null;
		}

		Cursor cursor = null;
		ArrayList questions = new ArrayList();
		try {
			// Both values travel as strings: type as the bound selection argument and limit as the
			// LIMIT clause. For example, type 2 with limit 10 reads at most ten rows whose type is
			// 2; the empty orderBy adds no ORDER BY clause.
			cursor = databaseHelper.getReadableDatabase()
					.query(
							databaseHelper.tableName, null, "type = ?", new String[]{String.valueOf(type)}, null, null, "", String.valueOf(limit)
					);

			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String question = cursor.getString(cursor.getColumnIndex("question"));
				int questionType = cursor.getInt(cursor.getColumnIndex("type"));
				String topic0 = cursor.getString(cursor.getColumnIndex("topics0"));
				String topic1 = cursor.getString(cursor.getColumnIndex("topics1"));
				int answer = cursor.getInt(cursor.getColumnIndex("answer"));

				// Columns topics0 and topics1 become the topic list in that order.
				ArrayList topics = CollectionsKt.arrayListOf(new String[]{topic0, topic1});
				questions.add(new AnswerEntity(id, questionType, question, topics, answer, 0));
			}
		} catch (Exception e) {
			// On failure no list is emitted; the finally block still closes the cursor before the
			// return.
			emitter.onError(e);
			return;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// Reached only on success, and a type with no rows still emits an empty list.
		emitter.onNext(questions);
	}
}

package app.db.query;

import android.database.Cursor;

import app.main.core.common.DatabaseHelper;
import app.main.core.common.DatabaseManager;
import app.data.model.AnswerEntity;

import h.a.h_2;
import h.a.i_2;

import i.s.c.j_2;

import java.util.ArrayList;

public final class QuestionQueryOnSubscribe implements i_2 {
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
	public final void a(h_2 emitter) {
		int type = this.type;
		int limit = this.limit;
		DatabaseHelper databaseHelper = DatabaseManager.databaseHelper;
		if (databaseHelper == null) {
			j_2.m("databaseHelper");
			throw null;
		}

		Cursor cursor = null;
		ArrayList arrayList = new ArrayList();
		try {
			cursor = databaseHelper.getReadableDatabase()
					.query(
							databaseHelper.tableName, null, "type = ?", new String[]{String.valueOf(type)}, null, null, "", String.valueOf(limit)
					);

			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex(""));
				String question = cursor.getString(cursor.getColumnIndex("question"));
				int questionType = cursor.getInt(cursor.getColumnIndex("type"));
				String topic0 = cursor.getString(cursor.getColumnIndex("topics0"));
				String topic1 = cursor.getString(cursor.getColumnIndex("topics1"));
				int answer = cursor.getInt(cursor.getColumnIndex("answer"));

				ArrayList topics = i.o.e_2.a(new String[]{});
				arrayList.add(new AnswerEntity(id, questionType, question, topics, answer, 0));
			}
		} catch (Exception ignored) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		emitter.onNext(arrayList);
	}
}

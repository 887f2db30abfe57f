/*
 * Maps an integer selector to one fixed SQL delete or update statement over bookmark, history,
 * payment, reading-statistic, shelf, subscription, user, search-keyword and show-time tables, for
 * Room's reusable shared-statement mechanism. Callers bind values to the ? placeholders in
 * left-to-right order before executing.
 */
package app.util;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDataCleanupStatement extends SharedSQLiteStatement {
  // Selects which of the statements below this instance prepares.
  public final int $id;

  /**
   * The selector is fixed for the instance's lifetime, so each instance yields one query text.
   */
  public UserDataCleanupStatement(final RoomDatabase $database, final int $id) {
    super($database);
    this.$id = $id;
  }

  @Override
  public String createQuery() {
    // The returned text has 0 to 4 placeholders depending on the case, e.g. 4 for case 2, none for
    // cases 1, 14, 15, 17 and default.
    switch ($id) {
      case 0: {
        final String _query = "delete from bookmark where bookId=? and userId=?";
        return _query;
      }
      case 1: {
        final String _query = "delete from bookmark";
        return _query;
      }
      case 2: {
        final String _query = "delete from bookmark where bookId=? and userId=? and chapterPosition=? and chapterId=?";
        return _query;
      }
      case 3: {
        final String _query = "delete from bookmark where userId=?";
        return _query;
      }
      case 4: {
        // Reassigns rows whose userId is zero or negative to the bound userId, e.g. binding 42
        // moves rows with userId 0 or -1 to user 42; cases 7 and 12 do the same for uid.
        final String _query = "update bookmark set userId=? where userId<=0";
        return _query;
      }
      case 5: {
        // Deletes one user's entries up to and including a bound id, e.g. id 10 removes ids 1
        // through 10 but keeps 11; case 11 matches this for shelf_op.
        final String _query = "delete from `history_op` where id <= ? and uid=?";
        return _query;
      }
      case 6: {
        final String _query = "delete from `history_op` where uid=?";
        return _query;
      }
      case 7: {
        final String _query = "update history_op set uid=? where uid<=0";
        return _query;
      }
      case 8: {
        final String _query = "delete from payment_order where skuId=? and channel=?";
        return _query;
      }
      case 9: {
        final String _query = "update payment_order set purchaseToken=? where skuId=? and channel=?";
        return _query;
      }
      case 10: {
        final String _query = "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?";
        return _query;
      }
      case 11: {
        final String _query = "delete from `shelf_op` where id <= ? and uid=?";
        return _query;
      }
      case 12: {
        final String _query = "update shelf_op set uid=? where uid<=0";
        return _query;
      }
      case 13: {
        final String _query = "delete from subscribe where bookId=? and userId=?";
        return _query;
      }
      case 14: {
        final String _query = "update user set token=NULL";
        return _query;
      }
      case 15: {
        final String _query = "delete from user";
        return _query;
      }
      case 16: {
        final String _query = "delete from `search_keyword_history` where keyword=?";
        return _query;
      }
      case 17: {
        final String _query = "delete from `search_keyword_history`";
        return _query;
      }
      case 18: {
        final String _query = "delete from user_action_show_time where showTime<= ?";
        return _query;
      }
      // Any selector outside 0 to 18, negatives included, lands here and deletes every show-time
      // row.
      default: {
        final String _query = "delete from user_action_show_time";
        return _query;
      }
    }
  }
}

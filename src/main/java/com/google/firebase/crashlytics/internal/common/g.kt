/*
 * Orders objects by a rule picked with the kind a, casting both arguments to the type that rule
 * expects, so other types throw ClassCastException. File rules put the later modification time or
 * the later name first, except the default, which compares name prefixes ascending. The timestamp
 * rules put null first and then the newest first, and kinds 2 to 6 delegate to other comparators.
 */
package com.google.firebase.crashlytics.internal.common

import com.qiyukf.nimlib.sdk.msg.model.MsgDeleteSelfOption
import com.qiyukf.nimlib.sdk.msg.model.SessionMsgDeleteOption
import java.io.File
import java.util.Comparator
import crashguard.CrashGuard
import persistence.ReportFileNames
import records.TimedRecord
import recordsorting.RecordSorter
import report.KeyedEntry
import timedentries.TimedEntry

class g constructor(@JvmField val a:Int) : Comparator<Any?> {

  override fun compare(o: Any?, o1: Any?): Int {
    return when (this.a) {
      // Comparing o1 against o gives descending order, so a file changed later sorts first.
      0 -> {
        (o1 as File).lastModified().compareTo((o as File).lastModified())
      }
      1 -> {
        return (o as KeyedEntry).key.compareTo((o1 as KeyedEntry).key)
      }
      2->{
        return com.qiyukf.nimlib.d.b.h.c_2.b(o as MsgDeleteSelfOption, o1 as MsgDeleteSelfOption)
      }
      3->{
        return com.qiyukf.nimlib.d.b.h.e_2.b(o as SessionMsgDeleteOption,o1 as SessionMsgDeleteOption)
      }
      4->{
        return com.qiyukf.nimlib.d.d.e.i_2.i(o as com.qiyukf.nimlib.push.packet.b.c_2,o1 as com.qiyukf.nimlib.push.packet.b.c_2)
      }
      5->{
        return com.qiyukf.nimlib.d.d.e.j_2.i(o as com.qiyukf.nimlib.push.packet.b.c_2,o1 as com.qiyukf.nimlib.push.packet.b.c_2)
      }
      6->{
        return com.qiyukf.unicorn.n.q_2.b(o as String,o1 as String)
      }
      7->{
        val first=o as TimedRecord
        val second=o1 as TimedRecord
        // While CrashGuard reports RecordSorter as crashing, every pair compares equal. Any
        // throwable from the comparison goes to handleThrowable and also yields 0; otherwise the
        // result matches kind 8.
        if(!CrashGuard.isCrashing(RecordSorter::class.java)){
          return try{
            if(first.timestamp==null) (if(second.timestamp==null) 0 else -1) else if(second.timestamp==null) 1 else second.timestamp!!.compareTo(first.timestamp!!)
          }catch (th:Throwable){
            CrashGuard.handleThrowable(RecordSorter::class.java,th)
            0
          }
        }
        return 0
      }
      8->{
        val first=o as TimedRecord
        val second=o1 as TimedRecord
        return when {
          first.timestamp == null && second.timestamp == null ->0
          first.timestamp == null ->-1
          second.timestamp == null ->1
          else -> second.timestamp!!.compareTo(first.timestamp!!)
        }
      }
      9->{
        val first=o as TimedEntry
        val second=o1 as TimedEntry
        return when {
          first.timestamp == null && second.timestamp == null ->0
          first.timestamp == null ->-1
          second.timestamp == null ->1
          else -> second.timestamp!!.compareTo(first.timestamp!!)
        }
      }
      // Shorter arrays sort first. Equal lengths compare the first differing byte as signed, so
      // 0x80 (-128) sorts before 0x7F (127) with a difference of -255.
      10->{
        val first=o as ByteArray
        val second=o1 as ByteArray
        if (first.size == second.size) {
          first.indices.forEach {
             if (first[it] != second[it]) {
               return first[it].toInt() - second[it].toInt()
             }
            }
          return 0
        }
        return first.size - second.size
      }
      11->{
        return (o1 as File).name.compareTo((o as File).name)
      }
      else -> {
        // Compares only the first ReportFileNames.prefixLength characters, so both names must be
        // at least that long.
        return (o as File).name.substring(0, ReportFileNames.prefixLength).compareTo((o1 as File).name.substring(0, ReportFileNames.prefixLength))
      }
    }
  }

}

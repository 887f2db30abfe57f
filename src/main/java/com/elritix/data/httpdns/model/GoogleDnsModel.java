/*
 * Holds one JSON response of nine fields: an int status, five boolean flags keyed TC, RD, RA, AD
 * and CD, two lists of AnswerModel under Question and Answer, and a Comment string. It is an
 * immutable value with Kotlin data-class style copy, equals, hashCode and toString over all nine
 * fields. The @Json annotations bind each constructor parameter to its capitalised key, and the
 * mask constructor produces the defaults that GoogleDnsModelJsonAdapter uses when the input omits
 * a key. The lists are stored by reference, so the model is only as fixed as the lists handed to
 * it.
 */
package com.elritix.data.httpdns.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@JsonClass(
        generateAdapter = true
)
public final class GoogleDnsModel {

    public final int status;

    public final boolean tc;

    public final boolean rd;

    public final boolean ra;

    public final boolean ad;

    public final boolean cd;

    /**
     * Shares its element type with answer, so each question entry carries name, type, TTL and
     * data; entries read without type or TTL get -1 and 0 from AnswerModel's defaults.
     */
    public final List<AnswerModel> question;

    public final List<AnswerModel> answer;

    public final String comment;

    /**
     * Only question, answer and comment are null-checked, since the other parameters are
     * primitives and cannot be null.
     */
    public GoogleDnsModel(@Json(name = "Status") int status,
                          @Json(name = "TC") boolean tc,
                          @Json(name = "RD") boolean rd,
                          @Json(name = "RA") boolean ra,
                          @Json(name = "AD") boolean ad,
                          @Json(name = "CD") boolean cd,
                          @Json(name = "Question") List<AnswerModel> question,
                          @Json(name = "Answer") List<AnswerModel> answer,
                          @Json(name = "Comment") String comment) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        this.status = status;
        this.tc = tc;
        this.rd = rd;
        this.ra = ra;
        this.ad = ad;
        this.cd = cd;
        this.question = question;
        this.answer = answer;
        this.comment = comment;
    }

    /**
     * Returns a new instance that shares the given lists rather than copying them.
     */
    public final GoogleDnsModel copy(@Json(name = "Status") int status,
                                     @Json(name = "TC") boolean tc,
                                     @Json(name = "RD") boolean rd,
                                     @Json(name = "RA") boolean ra,
                                     @Json(name = "AD") boolean ad,
                                     @Json(name = "CD") boolean cd,
                                     @Json(name = "Question") List<AnswerModel> question,
                                     @Json(name = "Answer") List<AnswerModel> answer,
                                     @Json(name = "Comment") String comment) {
        Intrinsics.checkParameterIsNotNull(question, "question");
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        return new GoogleDnsModel(status, tc, rd, ra, ad, cd, question, answer, comment);
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean getTc() {
        return this.tc;
    }

    public final boolean getRd() {
        return this.rd;
    }

    public final boolean getRa() {
        return this.ra;
    }

    public final boolean getAd() {
        return this.ad;
    }

    public final boolean getCd() {
        return this.cd;
    }

    public final List<AnswerModel> getQuestion() {
        return this.question;
    }

    public final List<AnswerModel> getAnswer() {
        return this.answer;
    }

    public final String getComment() {
        return this.comment;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public GoogleDnsModel(int status, boolean tc, boolean rd, boolean ra, boolean ad, boolean cd, List question, List answer, String comment, int mask) {
        // Bit 0x1 resets status to 0, bits 0x2 through 0x20 reset tc, rd, ra, ad and cd to false,
        // 0x40 and 0x80 replace the lists with Kotlin's empty list, and 0x100 sets comment to "".
        // The cd test is written with == 0 and swapped branches, which gives the same result as
        // the other tests.
        this((mask & 1) != 0 ? 0 : status, (mask & 2) != 0 ? false : tc, (mask & 4) != 0 ? false : rd,
                (mask & 8) != 0 ? false : ra, (mask & 0x10) != 0 ? false : ad, (mask & 0x20) == 0 ? cd : false,
                (mask & 0x40) != 0 ? EmptyList.INSTANCE : question, (mask & 0x80) != 0 ? EmptyList.INSTANCE : answer,
                (mask & 0x100) != 0 ? "" : comment);
    }

    public GoogleDnsModel() {
        // 511 is 0x1FF, all nine bits set, so every field takes its default: status 0, all flags
        // false, both lists empty and comment "".
        this(0, false, false, false, false, false, null,null,null,511);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GoogleDnsModel) {
                GoogleDnsModel model = (GoogleDnsModel) other;
                // The lists are compared with List equality, so two models whose lists hold equal
                // AnswerModel elements in the same order are equal even when the list objects
                // differ.
                if (this.status == model.status && this.tc == model.tc && this.rd == model.rd && this.ra == model.ra && this.ad == model.ad && this.cd == model.cd && Intrinsics.areEqual(this.question, model.question) && Intrinsics.areEqual(this.answer, model.answer) && Intrinsics.areEqual(this.comment, model.comment)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each step adds one field and multiplies by 31, counting true as 1 and false as 0; for
        // example status 2 with tc true gives (2*31 + 1)*31 = 1953 after the first flag.
        int result = this.status * 31;
        result = (result + (this.tc ? 1 : 0)) * 31;
        result = (result + (this.rd ? 1 : 0)) * 31;
        result = (result + (this.ra ? 1 : 0)) * 31;
        result = (result + (this.ad ? 1 : 0)) * 31;
        result = (result + (this.cd ? 1 : 0)) * 31;
        List<AnswerModel> list = this.question;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.answer;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        String text = this.comment;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GoogleDnsModel(status=" + this.status + ", tc=" + this.tc + ", rd=" + this.rd + ", ra=" + this.ra + ", ad=" + this.ad + ", cd=" + this.cd + ", question=" + this.question + ", answer=" + this.answer + ", comment=" + this.comment + ")";
    }

}

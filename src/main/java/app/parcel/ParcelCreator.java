/*
 * Rebuilds objects of about thirty payload types from an Android Parcel, with the int passed at
 * construction choosing which type one instance handles. Most branches of createFromParcel follow
 * one pattern: ChapterApi.validateObjectHeader returns an end offset, then a loop reads one header
 * int per field, dispatches on its low 16 bits, and hands the full header to a typed ChapterApi
 * reader. Fields the branch does not recognise are passed to ChapterApi.skipUnknownField, and
 * ChapterApi.ensureAtEnd is called with the same end once the loop stops. newArray uses the same
 * selector, so one instance reads and allocates a single type.
 */
package app.parcel;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest;
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.identitycredentials.ClearRegistryRequest;
import com.google.android.gms.identitycredentials.ClearRegistryResponse;
import com.google.android.gms.identitycredentials.Credential;
import com.google.android.gms.identitycredentials.CredentialOption;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.identitycredentials.GetCredentialResponse;
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle;
import com.google.android.gms.identitycredentials.PendingImportCredentialsHandle;
import com.google.android.gms.identitycredentials.RegisterExportResponse;
import com.google.android.gms.identitycredentials.RegistrationRequest;
import com.google.android.gms.identitycredentials.RegistrationResponse;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;

import receiver.ReceiverCallback;
import receiver.ReceiverCallbackProxy;
import receiver.ReceiverConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import api.ChapterApi;

/**
 * Parcelable creator shared by several types; {@code kind} selects which one is read or allocated.
 */
public final class ParcelCreator implements Parcelable.Creator {

    /**
     * Set once in the constructor and never changed. Values 0 to 28 each select one type in both
     * createFromParcel and newArray, and any other value, including negatives, falls through to
     * the LineApiError branch of each.
     */
    public final int kind;

    /**
     * No range check is made here. An out-of-range selector is accepted and quietly behaves as the
     * LineApiError creator rather than failing.
     */
    public ParcelCreator(int i) {
        this.kind = i;
    }

    /**
     * Decodes exactly one object, starting at the parcel's current data position, and returns it
     * as the type chosen by kind. Apart from kinds 2, 27, 28 and the default, each branch reads a
     * header-framed record whose fields may arrive in any order. A field written twice keeps the
     * last value read, and a field never written keeps the initial value assigned in that branch.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These locals are shared by several branches because only one branch runs per call. Their
        // null or zero starting values become the defaults passed to a constructor when the
        // matching field is absent from the parcel.
        int i = 0;
        Credential credential = null;
        ArrayList arrayList = null;
        KeyHandle keyHandle = null;
        ReceiverCallback receiverCallback = null;
        PendingIntent pendingIntent = null;
        byte[] bytes = null;
        String str = null;
        Bundle bundle = null;
        switch (this.kind) {
            case 0:
                // The key starts with this default and is replaced only if field 3 is present, so
                // a record without field 3 still yields a StoreBytesData with this key.
                String str2 = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY";
                // The returned value is used as the end offset of the record. The loop below stops
                // once the data position reaches it, so fields belonging to whatever follows in
                // the parcel are never consumed here.
                int end = ChapterApi.validateObjectHeader(parcel);
                // Each pass reads one header int, and the reader it is given moves the position
                // past that field's payload. Termination depends on every branch, including the
                // skip branch, advancing the position.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The cast keeps only the low 16 bits. For example, a header of 0x00100003
                    // becomes char 3 and selects field 3, while the untouched int is still passed
                    // to the reader.
                    char field = (char) readInt;
                    if (field == 1) {
                        bytes = ChapterApi.readByteArray(parcel, readInt);
                    } else if (field == 2) {
                        // The boolean is stored in the shared int i as 1 or 0 and turned back into
                        // a boolean at the constructor call.
                        i = ChapterApi.readBoolean(parcel, readInt) ? 1 : 0;
                    } else if (field != 3) {
                        // Unrecognised field numbers are handed to the skip helper instead of
                        // being ignored in place. Without that call the position would stay on the
                        // payload, and the next readInt would misread payload bytes as a header.
                        ChapterApi.skipUnknownField(parcel, readInt);
                    } else {
                        str2 = ChapterApi.readString(parcel, readInt);
                    }
                }
                // Called with the same end offset that bounded the loop, after the last field has
                // been handled.
                ChapterApi.ensureAtEnd(parcel, end);
                // The argument order differs from the field numbers: field 3 (key), then field 2
                // (flag as boolean), then field 1 (bytes).
                return new StoreBytesData(str2, i != 0, bytes);
            case 1:
                int end2 = ChapterApi.validateObjectHeader(parcel);
                String str3 = null;
                while (parcel.dataPosition() < end2) {
                    int readInt2 = parcel.readInt();
                    char field2 = (char) readInt2;
                    if (field2 == 2) {
                        i = ChapterApi.readInt(parcel, readInt2);
                    } else if (field2 == 3) {
                        str = ChapterApi.readString(parcel, readInt2);
                    } else if (field2 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt2);
                    } else {
                        str3 = ChapterApi.readString(parcel, readInt2);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end2);
                // Constructor arguments follow field order 2, 3, 4. Field 1 is not read here, so
                // it takes the skip path if present.
                return new ChannelIdValue(i, str, str3);
            case 2:
                // This type is not header-framed. It is a single plain int mapped through
                // ErrorCode.toErrorCode, so the parcel must hold exactly that int at the current
                // position.
                return ErrorCode.toErrorCode(parcel.readInt());
            case 3:
                int end3 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end3) {
                    int readInt3 = parcel.readInt();
                    char field3 = (char) readInt3;
                    if (field3 == 2) {
                        i = ChapterApi.readInt(parcel, readInt3);
                    } else if (field3 != 3) {
                        ChapterApi.skipUnknownField(parcel, readInt3);
                    } else {
                        str = ChapterApi.readString(parcel, readInt3);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end3);
                // Only fields 2 (int) and 3 (string) are read. Absent fields leave the int at 0
                // and the string null.
                return new ErrorResponseData(i, str);
            case 4:
                int end4 = ChapterApi.validateObjectHeader(parcel);
                String str4 = null;
                ArrayList arrayList2 = null;
                while (parcel.dataPosition() < end4) {
                    int readInt4 = parcel.readInt();
                    char field4 = (char) readInt4;
                    if (field4 == 1) {
                        i = ChapterApi.readInt(parcel, readInt4);
                    } else if (field4 == 2) {
                        bytes = ChapterApi.readByteArray(parcel, readInt4);
                    } else if (field4 == 3) {
                        str4 = ChapterApi.readString(parcel, readInt4);
                    } else if (field4 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt4);
                    } else {
                        // The list elements are rebuilt with Transport.CREATOR, so each element's
                        // layout is whatever that creator expects.
                        arrayList2 = ChapterApi.readTypedList(parcel, readInt4, Transport.CREATOR);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end4);
                // Argument order is field 1, field 3, field 4, then field 2. The byte array read
                // from field 2 is passed last.
                return new KeyHandle(i, str4, arrayList2, bytes);
            case 5:
                int end5 = ChapterApi.validateObjectHeader(parcel);
                byte[] bytes2 = null;
                String str5 = null;
                while (parcel.dataPosition() < end5) {
                    int readInt5 = parcel.readInt();
                    char field5 = (char) readInt5;
                    if (field5 == 1) {
                        i = ChapterApi.readInt(parcel, readInt5);
                    } else if (field5 == 2) {
                        str = ChapterApi.readString(parcel, readInt5);
                    } else if (field5 == 3) {
                        bytes2 = ChapterApi.readByteArray(parcel, readInt5);
                    } else if (field5 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt5);
                    } else {
                        str5 = ChapterApi.readString(parcel, readInt5);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end5);
                // Argument order is field 2, field 4, field 3, then field 1. The int from field 1
                // is passed last, and it stays 0 when field 1 is missing.
                return new RegisterRequest(str, str5, bytes2, i);
            case 6:
                int end6 = ChapterApi.validateObjectHeader(parcel);
                Integer num = null;
                Double d = null;
                Uri uri = null;
                ArrayList arrayList3 = null;
                ArrayList arrayList4 = null;
                ChannelIdValue channelIdValue = null;
                String str6 = null;
                while (parcel.dataPosition() < end6) {
                    int readInt6 = parcel.readInt();
                    // A switch replaces the if-chain here because seven fields, numbered 2 to 8,
                    // are read.
                    switch ((char) readInt6) {
                        case 2:
                            // The boxed Integer and Double remain null when their fields are
                            // absent, unlike the primitive int used by other branches. This lets
                            // the constructor tell a missing value from zero.
                            num = ChapterApi.readInteger(parcel, readInt6);
                            break;
                        case 3:
                            d = ChapterApi.readDouble(parcel, readInt6);
                            break;
                        case 4:
                            // The Uri is rebuilt through Uri.CREATOR. The generic result is cast
                            // because the reader returns a plain object.
                            uri = (Uri) ChapterApi.readParcelable(parcel, readInt6, Uri.CREATOR);
                            break;
                        case 5:
                            // Both lists hold nested records, each decoded by the CREATOR passed
                            // in. A nested record is read in full before the outer loop continues
                            // with its next header.
                            arrayList3 = ChapterApi.readTypedList(parcel, readInt6, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            arrayList4 = ChapterApi.readTypedList(parcel, readInt6, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) ChapterApi.readParcelable(parcel, readInt6, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            str6 = ChapterApi.readString(parcel, readInt6);
                            break;
                        default:
                            ChapterApi.skipUnknownField(parcel, readInt6);
                            break;
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end6);
                // Fields 2 through 8 map to the constructor arguments in order.
                return new RegisterRequestParams(num, d, uri, arrayList3, arrayList4, channelIdValue, str6);
            case 7:
                int end7 = ChapterApi.validateObjectHeader(parcel);
                String str7 = null;
                while (parcel.dataPosition() < end7) {
                    int readInt7 = parcel.readInt();
                    char field6 = (char) readInt7;
                    if (field6 == 2) {
                        bytes = ChapterApi.readByteArray(parcel, readInt7);
                    } else if (field6 == 3) {
                        str = ChapterApi.readString(parcel, readInt7);
                    } else if (field6 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt7);
                    } else {
                        str7 = ChapterApi.readString(parcel, readInt7);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end7);
                return new RegisterResponseData(str, str7, bytes);
            case 8:
                int end8 = ChapterApi.validateObjectHeader(parcel);
                String str8 = null;
                while (parcel.dataPosition() < end8) {
                    int readInt8 = parcel.readInt();
                    char field7 = (char) readInt8;
                    if (field7 == 2) {
                        // The nested KeyHandle is decoded through KeyHandle.CREATOR, which is
                        // passed in explicitly rather than chosen from the selector here.
                        keyHandle = (KeyHandle) ChapterApi.readParcelable(parcel, readInt8, KeyHandle.CREATOR);
                    } else if (field7 == 3) {
                        str = ChapterApi.readString(parcel, readInt8);
                    } else if (field7 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt8);
                    } else {
                        str8 = ChapterApi.readString(parcel, readInt8);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end8);
                // Argument order is field 2 (key handle), field 3, field 4.
                return new RegisteredKey(keyHandle, str, str8);
            case 9:
                int end9 = ChapterApi.validateObjectHeader(parcel);
                Integer num2 = null;
                Double d2 = null;
                Uri uri2 = null;
                byte[] bytes3 = null;
                ArrayList arrayList5 = null;
                ChannelIdValue channelIdValue2 = null;
                String str9 = null;
                while (parcel.dataPosition() < end9) {
                    int readInt9 = parcel.readInt();
                    // The layout mirrors kind 6, except that field 5 is a byte array and field 6
                    // is the only list. The two branches must therefore be edited separately.
                    switch ((char) readInt9) {
                        case 2:
                            num2 = ChapterApi.readInteger(parcel, readInt9);
                            break;
                        case 3:
                            d2 = ChapterApi.readDouble(parcel, readInt9);
                            break;
                        case 4:
                            uri2 = (Uri) ChapterApi.readParcelable(parcel, readInt9, Uri.CREATOR);
                            break;
                        case 5:
                            bytes3 = ChapterApi.readByteArray(parcel, readInt9);
                            break;
                        case 6:
                            arrayList5 = ChapterApi.readTypedList(parcel, readInt9, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue2 = (ChannelIdValue) ChapterApi.readParcelable(parcel, readInt9, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            str9 = ChapterApi.readString(parcel, readInt9);
                            break;
                        default:
                            ChapterApi.skipUnknownField(parcel, readInt9);
                            break;
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end9);
                // Fields 2 through 8 map to the constructor arguments in order.
                return new SignRequestParams(num2, d2, uri2, bytes3, arrayList5, channelIdValue2, str9);
            case 10:
                int end10 = ChapterApi.validateObjectHeader(parcel);
                String str10 = null;
                byte[] bytes4 = null;
                byte[] bytes5 = null;
                while (parcel.dataPosition() < end10) {
                    int readInt10 = parcel.readInt();
                    char field8 = (char) readInt10;
                    if (field8 == 2) {
                        // The shared bytes local carries field 2, while fields 4 and 5 use their
                        // own locals, so the three arrays never overwrite one another.
                        bytes = ChapterApi.readByteArray(parcel, readInt10);
                    } else if (field8 == 3) {
                        str10 = ChapterApi.readString(parcel, readInt10);
                    } else if (field8 == 4) {
                        bytes4 = ChapterApi.readByteArray(parcel, readInt10);
                    } else if (field8 != 5) {
                        ChapterApi.skipUnknownField(parcel, readInt10);
                    } else {
                        bytes5 = ChapterApi.readByteArray(parcel, readInt10);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end10);
                // Argument order is field 2, 3, 4, 5. Field 1 is not read and is skipped if
                // present.
                return new SignResponseData(bytes, str10, bytes4, bytes5);
            case 11:
                // Kinds 11 to 15 have the same single-field layout, a Bundle in field 1, and
                // differ only in the type constructed. A change to the layout has to be repeated
                // in all five branches.
                int end11 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end11) {
                    int readInt11 = parcel.readInt();
                    if (((char) readInt11) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt11);
                    } else {
                        bundle = ChapterApi.readBundle(parcel, readInt11);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end11);
                // The Bundle is null when field 1 is absent, and it is passed to the constructor
                // as is.
                return new ClearRestoreCredentialRequest(bundle);
            case 12:
                int end12 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end12) {
                    int readInt12 = parcel.readInt();
                    if (((char) readInt12) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt12);
                    } else {
                        bundle = ChapterApi.readBundle(parcel, readInt12);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end12);
                // Same decoding as kind 11, but builds the create-request type.
                return new CreateRestoreCredentialRequest(bundle);
            case 13:
                int end13 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end13) {
                    int readInt13 = parcel.readInt();
                    if (((char) readInt13) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt13);
                    } else {
                        bundle = ChapterApi.readBundle(parcel, readInt13);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end13);
                // Same decoding as kind 11, but builds the create-response type.
                return new CreateRestoreCredentialResponse(bundle);
            case 14:
                int end14 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end14) {
                    int readInt14 = parcel.readInt();
                    if (((char) readInt14) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt14);
                    } else {
                        bundle = ChapterApi.readBundle(parcel, readInt14);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end14);
                // Same decoding as kind 11, but builds the get-request type.
                return new GetRestoreCredentialRequest(bundle);
            case 15:
                int end15 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end15) {
                    int readInt15 = parcel.readInt();
                    if (((char) readInt15) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt15);
                    } else {
                        bundle = ChapterApi.readBundle(parcel, readInt15);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end15);
                // Same decoding as kind 11, but builds the get-response type.
                return new GetRestoreCredentialResponse(bundle);
            case 16:
                // This type has no fields to read. Every field is still passed to the skip helper,
                // so the whole record is consumed and the parcel position ends past it whatever a
                // writer put inside.
                int end16 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end16) {
                    ChapterApi.skipUnknownField(parcel, parcel.readInt());
                }
                ChapterApi.ensureAtEnd(parcel, end16);
                return new ClearRegistryRequest();
            case 17:
                int end17 = ChapterApi.validateObjectHeader(parcel);
                // A dedicated boolean is used instead of the shared int, so no 1/0 conversion is
                // needed at the constructor call. It defaults to false.
                boolean flag = false;
                while (parcel.dataPosition() < end17) {
                    int readInt16 = parcel.readInt();
                    if (((char) readInt16) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt16);
                    } else {
                        flag = ChapterApi.readBoolean(parcel, readInt16);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end17);
                // The boolean from field 1 is the only value carried.
                return new ClearRegistryResponse(flag);
            case 18:
                int end18 = ChapterApi.validateObjectHeader(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end18) {
                    int readInt17 = parcel.readInt();
                    char field9 = (char) readInt17;
                    if (field9 == 1) {
                        str = ChapterApi.readString(parcel, readInt17);
                    } else if (field9 != 2) {
                        ChapterApi.skipUnknownField(parcel, readInt17);
                    } else {
                        bundle2 = ChapterApi.readBundle(parcel, readInt17);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end18);
                // The arguments are reversed relative to field order: the Bundle from field 2
                // comes first, then the string from field 1.
                return new Credential(bundle2, str);
            case 19:
                int end19 = ChapterApi.validateObjectHeader(parcel);
                Bundle bundle3 = null;
                Bundle bundle4 = null;
                // Three of the four strings default to an empty string, while the field 4 string
                // defaults to null. An absent field 1, 5 or 6 therefore yields "" and an absent
                // field 4 yields null.
                String str11 = "";
                String str12 = str11;
                String str13 = str12;
                String str14 = null;
                while (parcel.dataPosition() < end19) {
                    int readInt18 = parcel.readInt();
                    switch ((char) readInt18) {
                        case 1:
                            str11 = ChapterApi.readString(parcel, readInt18);
                            break;
                        case 2:
                            bundle3 = ChapterApi.readBundle(parcel, readInt18);
                            break;
                        case 3:
                            bundle4 = ChapterApi.readBundle(parcel, readInt18);
                            break;
                        case 4:
                            str14 = ChapterApi.readString(parcel, readInt18);
                            break;
                        case 5:
                            str12 = ChapterApi.readString(parcel, readInt18);
                            break;
                        case 6:
                            str13 = ChapterApi.readString(parcel, readInt18);
                            break;
                        default:
                            ChapterApi.skipUnknownField(parcel, readInt18);
                            break;
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end19);
                // Fields 1 to 6 map to the constructor arguments in field order, with the defaults
                // above for any that were missing.
                return new CredentialOption(str11, bundle3, bundle4, str14, str12, str13);
            case 20:
                int end20 = ChapterApi.validateObjectHeader(parcel);
                String str15 = null;
                Bundle bundle5 = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < end20) {
                    int readInt19 = parcel.readInt();
                    char field10 = (char) readInt19;
                    if (field10 == 1) {
                        // Each element of the list is decoded with CredentialOption.CREATOR, the
                        // layout handled by kind 19.
                        arrayList = ChapterApi.readTypedList(parcel, readInt19, CredentialOption.CREATOR);
                    } else if (field10 == 2) {
                        bundle5 = ChapterApi.readBundle(parcel, readInt19);
                    } else if (field10 == 3) {
                        str15 = ChapterApi.readString(parcel, readInt19);
                    } else if (field10 != 4) {
                        ChapterApi.skipUnknownField(parcel, readInt19);
                    } else {
                        // The receiver is rebuilt through ResultReceiver.CREATOR and stays null if
                        // field 4 is missing.
                        resultReceiver = (ResultReceiver) ChapterApi.readParcelable(parcel, readInt19, ResultReceiver.CREATOR);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end20);
                // Arguments follow field order 1 to 4.
                return new GetCredentialRequest(arrayList, bundle5, str15, resultReceiver);
            case 21:
                int end21 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end21) {
                    int readInt20 = parcel.readInt();
                    if (((char) readInt20) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt20);
                    } else {
                        // The nested Credential uses Credential.CREATOR, the layout handled by
                        // kind 18, and stays null when field 1 is absent.
                        credential = (Credential) ChapterApi.readParcelable(parcel, readInt20, Credential.CREATOR);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end21);
                return new GetCredentialResponse(credential);
            case 22:
                int end22 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end22) {
                    int readInt21 = parcel.readInt();
                    if (((char) readInt21) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt21);
                    } else {
                        // The PendingIntent is rebuilt through PendingIntent.CREATOR. A record
                        // without field 1 produces a handle wrapping null.
                        pendingIntent = (PendingIntent) ChapterApi.readParcelable(parcel, readInt21, PendingIntent.CREATOR);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end22);
                // Kinds 22 and 23 share this one-field layout and differ only in the handle type
                // built.
                return new PendingGetCredentialHandle(pendingIntent);
            case 23:
                int end23 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end23) {
                    int readInt22 = parcel.readInt();
                    if (((char) readInt22) != 1) {
                        ChapterApi.skipUnknownField(parcel, readInt22);
                    } else {
                        pendingIntent = (PendingIntent) ChapterApi.readParcelable(parcel, readInt22, PendingIntent.CREATOR);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end23);
                // Same decoding as kind 22, but the PendingIntent is wrapped in the import handle
                // type.
                return new PendingImportCredentialsHandle(pendingIntent);
            case 24:
                int end24 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end24) {
                    // No fields are read, so every header is skipped until the end offset, as in
                    // kind 16.
                    ChapterApi.skipUnknownField(parcel, parcel.readInt());
                }
                ChapterApi.ensureAtEnd(parcel, end24);
                return new RegisterExportResponse();
            case 25:
                int end25 = ChapterApi.validateObjectHeader(parcel);
                // The list defaults to an immutable empty list rather than null, and both strings
                // default to "". Only the two byte arrays can reach the constructor as null.
                List list = Collections.emptyList();
                String str16 = "";
                String str17 = str16;
                byte[] bytes6 = null;
                byte[] bytes7 = null;
                while (parcel.dataPosition() < end25) {
                    int readInt23 = parcel.readInt();
                    char field11 = (char) readInt23;
                    if (field11 == 1) {
                        bytes6 = ChapterApi.readByteArray(parcel, readInt23);
                    } else if (field11 == 2) {
                        bytes7 = ChapterApi.readByteArray(parcel, readInt23);
                    } else if (field11 == 3) {
                        str16 = ChapterApi.readString(parcel, readInt23);
                    } else if (field11 == 4) {
                        str17 = ChapterApi.readString(parcel, readInt23);
                    } else if (field11 != 5) {
                        ChapterApi.skipUnknownField(parcel, readInt23);
                    } else {
                        // The list is read with the untyped list reader, so no CREATOR is supplied
                        // for its elements.
                        list = ChapterApi.readList(parcel, readInt23);
                    }
                }
                ChapterApi.ensureAtEnd(parcel, end25);
                // Arguments follow field order 1 to 5.
                return new RegistrationRequest(bytes6, bytes7, str16, str17, list);
            case 26:
                int end26 = ChapterApi.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end26) {
                    // An empty record, consumed the same way as kinds 16 and 24.
                    ChapterApi.skipUnknownField(parcel, parcel.readInt());
                }
                ChapterApi.ensureAtEnd(parcel, end26);
                return new RegistrationResponse();
            case 27:
                // This branch is not header-framed. The payload is a single strong binder, and the
                // object is built before the binder is read.
                android.support.v4.os.ResultReceiver resultReceiver2 = new android.support.v4.os.ResultReceiver();
                // A writer may store a null binder. In that case the branch below is skipped and
                // receiverCallback stays null.
                IBinder readStrongBinder = parcel.readStrongBinder();
                int code = ReceiverConstants.code;
                if (readStrongBinder != null) {
                    // Use the in-process callback directly, otherwise wrap the remote binder in a proxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(ReceiverCallback.DESCRIPTOR);
                    // A non-null local interface that implements ReceiverCallback means the binder
                    // lives in this process, so it is used directly with no proxy. Any other
                    // result, including a local interface of another type, falls back to the
                    // proxy.
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof ReceiverCallback)) {
                        ReceiverCallbackProxy proxy = new ReceiverCallbackProxy();
                        receiverCallback = proxy;
                        // The proxy keeps the raw binder so that calls on it can be sent to the
                        // remote side.
                        proxy.remote = readStrongBinder;
                    } else {
                        receiverCallback = (ReceiverCallback) queryLocalInterface;
                    }
                }
                resultReceiver2.a = receiverCallback;
                // The wrapper is returned whether or not a binder was found.
                return resultReceiver2;
            case 28:
                // Kinds 28 and above are not decoded here. The parcel is passed to the type's own
                // constructor, which reads from the current position.
                return new LineAccessToken(parcel);
            default:
                // Reached for any selector outside 0 to 28, so an unexpected value is decoded as
                // this type rather than raising an error.
                return new LineApiError(parcel);
        }
    }

    /**
     * Allocates a typed array of length i for the same type that createFromParcel returns for this
     * kind. Keeping the two switches in step lets callers store the decoded objects in the
     * returned array.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The case list mirrors createFromParcel one for one, and adding a type means adding a
        // case to both switches with the same number.
        switch (this.kind) {
            case 0:
                return new StoreBytesData[i];
            case 1:
                return new ChannelIdValue[i];
            case 2:
                // Matches kind 2, whose decode returns the result of ErrorCode.toErrorCode instead
                // of a header-framed record.
                return new ErrorCode[i];
            case 3:
                return new ErrorResponseData[i];
            case 4:
                return new KeyHandle[i];
            case 5:
                return new RegisterRequest[i];
            case 6:
                return new RegisterRequestParams[i];
            case 7:
                return new RegisterResponseData[i];
            case 8:
                return new RegisteredKey[i];
            case 9:
                return new SignRequestParams[i];
            case 10:
                return new SignResponseData[i];
            case 11:
                return new ClearRestoreCredentialRequest[i];
            case 12:
                return new CreateRestoreCredentialRequest[i];
            case 13:
                return new CreateRestoreCredentialResponse[i];
            case 14:
                return new GetRestoreCredentialRequest[i];
            case 15:
                return new GetRestoreCredentialResponse[i];
            case 16:
                return new ClearRegistryRequest[i];
            case 17:
                return new ClearRegistryResponse[i];
            case 18:
                return new Credential[i];
            case 19:
                return new CredentialOption[i];
            case 20:
                return new GetCredentialRequest[i];
            case 21:
                return new GetCredentialResponse[i];
            case 22:
                return new PendingGetCredentialHandle[i];
            case 23:
                return new PendingImportCredentialsHandle[i];
            case 24:
                return new RegisterExportResponse[i];
            case 25:
                return new RegistrationRequest[i];
            case 26:
                return new RegistrationResponse[i];
            case 27:
                // The support-library ResultReceiver is named in full because
                // android.os.ResultReceiver is also imported in this file.
                return new android.support.v4.os.ResultReceiver[i];
            case 28:
                return new LineAccessToken[i];
            default:
                // Like the decode default, every unlisted selector allocates LineApiError arrays.
                return new LineApiError[i];
        }
    }
}

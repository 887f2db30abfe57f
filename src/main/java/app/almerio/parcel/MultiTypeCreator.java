/*
 * Rebuilds objects from an Android Parcel for 29 numeric selectors plus a fallback, with the
 * selector fixed per instance in type. newArray and createFromParcel branch on the same selector,
 * and any value outside 0 to 28 lands on zzak in both. Most branches decode a field-tagged record:
 * ChapterApi.readHeader yields an end offset, a loop reads one int header per field and dispatches
 * on its low 16 bits, and ChapterApi.ensureAtEnd then gets that same offset. The Line types take
 * the whole parcel in their own constructors, while the other branches read raw values in a fixed
 * order that must match the writer's order.
 */
package app.almerio.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.AlbumEntity;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.model.entity.impl.VideoMedia;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.internal.zzak;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineFriendProfile;
import com.linecorp.linesdk.LineGroup;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;

import parcelutil.ChapterApi;

/**
 * Parcelable creator shared by several types; {@code type} selects which one is built.
 */
public final class MultiTypeCreator implements Parcelable.Creator<Object> {
    /**
     * Set once in the constructor and read by both creator methods, so a given instance always
     * builds and allocates the same type; the two switches must stay aligned number for number.
     */
    public final int type;

    public MultiTypeCreator(final int type) {
        this.type = type;
    }

    /**
     * Allocates a typed array of the requested size, its elements all null; the element type for
     * each selector must match what createFromParcel returns for that selector, or storing results
     * into the array would fail with an ArrayStoreException.
     */
    @Override
    public Object[] newArray(final int size) {
        switch (type) {
            case 0:
                return new LineCredential[size];
            case 1:
                return new LineFriendProfile[size];
            case 2:
                return new LineGroup[size];
            case 3:
                return new LineIdToken[size];
            case 4:
                return new LineProfile[size];
            case 5:
                return new ConnectionResult[size];
            case 6:
                return new Feature[size];
            case 7:
                return new zzo[size];
            case 8:
                return new zzq[size];
            case 9:
                return new zzs[size];
            case 10:
                return new LineAuthenticationConfig[size];
            case 11:
                return new LineAuthenticationParams[size];
            case 12:
                return new LineLoginResult[size];
            case 13:
                return new BoxingConfig[size];
            case 14:
                return new BoxingCropOption[size];
            case 15:
                return new AdManagerAdViewOptions[size];
            case 16:
                return new PublisherAdViewOptions[size];
            case 17:
                return new AlbumEntity[size];
            case 18:
                return new BitmapTeleporter[size];
            case 19:
                return new DataHolder[size];
            case 20:
                return new ImageMedia[size];
            case 21:
                return new VideoMedia[size];
            case 22:
                return new ClientIdentity[size];
            case 23:
                return new TelemetryData[size];
            case 24:
                return new MethodInvocation[size];
            case 25:
                return new zat[size];
            case 26:
                return new zav[size];
            case 27:
                return new zax[size];
            case 28:
                return new RootTelemetryConfiguration[size];
            // Any selector not listed, including negatives and values above 28, allocates zzak,
            // which is also the final fallback in createFromParcel.
            default:
                return new zzak[size];
        }
    }

    /**
     * Walks an if chain on the selector; each branch consumes its record from the parcel's current
     * position and returns, so exactly one branch runs per call and the parcel is left positioned
     * after that record.
     */
    @Override
    public Object createFromParcel(final Parcel parcel) {
        final int type = this.type;
        if (type == 0) {
            return new LineCredential(parcel);
        }

        if (type == 1) {
            return new LineFriendProfile(parcel);
        }

        if (type == 2) {
            return new LineGroup(parcel);
        }

        if (type == 3) {
            return new LineIdToken(parcel);
        }

        if (type == 4) {
            return new LineProfile(parcel);
        }

        if (type == 5) {
            // readHeader's result is the absolute end position of this record, and the loop below
            // reads fields until dataPosition reaches it; this relies on every ChapterApi reader
            // and skipField moving the position forward, otherwise the loop would not end.
            final int end = ChapterApi.readHeader(parcel);
            int version = 0;
            int statusCode = 0;
            String message = null;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                // Each field starts with one int header; casting it to char keeps only its low 16
                // bits as the field id, so for a header such as 0x00040003 the field id is 3, and
                // the full header is still passed to the reader.
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                // Field ids with no case here go to ChapterApi.skipField rather
                                // than failing, and a field missing from the parcel keeps its
                                // initial value above, such as 0 for version or null for message.
                                ChapterApi.skipField(parcel, header);
                            } else {
                                message = ChapterApi.readString(parcel, header);
                            }
                        } else {
                            resolution = (PendingIntent) ChapterApi.readParcelable(parcel, header, PendingIntent.CREATOR);
                        }
                    } else {
                        statusCode = ChapterApi.readInt(parcel, header);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            // Receives the same end offset read from the header, once the loop has stopped and
            // before the object is built.
            ChapterApi.ensureAtEnd(parcel, end);
            // Constructor order differs from field ids: field 3, the resolution, goes before field
            // 4, the message, yet both follow version and statusCode, so reordering the locals
            // would swap values silently.
            return new ConnectionResult(version, statusCode, resolution, message);
        }

        if (type == 6) {
            final int end = ChapterApi.readHeader(parcel);
            int version = 0;
            // Starts at -1 rather than 0, so a record without field 3 produces a Feature whose
            // long version is -1.
            long longVersion = -1L;
            String name = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            ChapterApi.skipField(parcel, header);
                        } else {
                            longVersion = ChapterApi.readLong(parcel, header);
                        }
                    } else {
                        version = ChapterApi.readInt(parcel, header);
                    }
                } else {
                    name = ChapterApi.readString(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Field 1 is the name but is passed first only by coincidence of the constructor
            // signature; version is field 2 and longVersion field 3.
            return new Feature(name, version, longVersion);
        }

        if (type == 7) {
            final int end = ChapterApi.readHeader(parcel);
            String name = null;
            boolean firstFlag = false;
            boolean secondFlag = false;
            IBinder binder = null;
            boolean thirdFlag = false;
            boolean fourthFlag = false;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                // Dispatches on the same low-16-bit field id as the if chains elsewhere; the
                // switch form reads the same and unknown ids still reach skipField in the default
                // arm.
                switch ((char) header) {
                    case 1:
                        name = ChapterApi.readString(parcel, header);
                        break;
                    case 2:
                        firstFlag = ChapterApi.readBoolean(parcel, header);
                        break;
                    case 3:
                        secondFlag = ChapterApi.readBoolean(parcel, header);
                        break;
                    case 4:
                        binder = ChapterApi.readBinder(parcel, header);
                        break;
                    case 5:
                        thirdFlag = ChapterApi.readBoolean(parcel, header);
                        break;
                    case 6:
                        fourthFlag = ChapterApi.readBoolean(parcel, header);
                        break;
                    default:
                        ChapterApi.skipField(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Fields 1 to 6 map in order onto the constructor arguments here, unlike most other
            // branches.
            return new zzo(name, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
        }

        if (type == 8) {
            final int end = ChapterApi.readHeader(parcel);
            int secondValue = 0;
            boolean flag = false;
            int firstValue = 0;
            String name = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ChapterApi.skipField(parcel, header);
                            } else {
                                secondValue = ChapterApi.readInt(parcel, header);
                            }
                        } else {
                            firstValue = ChapterApi.readInt(parcel, header);
                        }
                    } else {
                        name = ChapterApi.readString(parcel, header);
                    }
                } else {
                    flag = ChapterApi.readBoolean(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Field 1 holds the flag but it goes last, while field 3 becomes the first constructor
            // argument and field 4 the second, so the order of arguments follows neither field ids
            // nor declaration order.
            return new zzq(firstValue, secondValue, name, flag);
        }

        if (type == 9) {
            final int end = ChapterApi.readHeader(parcel);
            String name = null;
            IBinder binder = null;
            boolean firstFlag = false;
            boolean secondFlag = false;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ChapterApi.skipField(parcel, header);
                            } else {
                                secondFlag = ChapterApi.readBoolean(parcel, header);
                            }
                        } else {
                            firstFlag = ChapterApi.readBoolean(parcel, header);
                        }
                    } else {
                        binder = ChapterApi.readBinder(parcel, header);
                    }
                } else {
                    name = ChapterApi.readString(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Arguments follow field ids 1 to 4 in order: name, binder, then the two flags.
            return new zzs(name, binder, firstFlag, secondFlag);
        }

        if (type == 10) {
            return new LineAuthenticationConfig(parcel);
        }

        if (type == 11) {
            return new LineAuthenticationParams(parcel);
        }

        if (type == 12) {
            return new LineLoginResult(parcel);
        }

        if (type == 13) {
            final BoxingConfig config = new BoxingConfig();
            config.a = BoxingConfig.Mode.SINGLE_IMG;
            config.b = BoxingConfig.ViewMode.PREVIEW;
            config.l = true;
            config.m = 9;
            // Unlike the tagged branches, everything from here reads untagged values one after
            // another, so the number, type and order of reads must exactly mirror how the config
            // was written.
            final int mode = parcel.readInt();
            // The int holds an enum ordinal, with -1 standing for null; for example 0 selects
            // Mode.values()[0], and any other value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            config.a = mode == -1 ? null : BoxingConfig.Mode.values()[mode];
            final int viewMode = parcel.readInt();
            config.b = viewMode != -1 ? BoxingConfig.ViewMode.values()[viewMode] : null;
            // The nested value is read with the class loader of BoxingCropOption, so its own
            // creator can be found.
            config.c = (BoxingCropOption) parcel.readParcelable(BoxingCropOption.class.getClassLoader());
            config.d = parcel.readInt();
            config.e = parcel.readInt();
            config.f = parcel.readInt();
            config.g = parcel.readInt();
            config.h = parcel.readInt();
            config.i = parcel.readInt();
            // Booleans are stored as single bytes where any non-zero byte means true and zero
            // means false.
            config.j = parcel.readByte() != 0;
            config.k = parcel.readByte() != 0;
            config.l = parcel.readByte() != 0;
            config.m = parcel.readInt();
            return config;
        }

        if (type == 14) {
            final BoxingCropOption option = new BoxingCropOption();
            // Reads a Uri, two floats, then two ints, in exactly that sequence with no tags, so
            // the writer's order is the only thing that ties each value to its field.
            option.a = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
            option.b = parcel.readFloat();
            option.c = parcel.readFloat();
            option.d = parcel.readInt();
            option.e = parcel.readInt();
            return option;
        }

        if (type == 15) {
            final int end = ChapterApi.readHeader(parcel);
            boolean flag = false;
            IBinder binder = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        ChapterApi.skipField(parcel, header);
                    } else {
                        binder = ChapterApi.readBinder(parcel, header);
                    }
                } else {
                    flag = ChapterApi.readBoolean(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Field 1 is the flag and field 2 the binder; either left out of the parcel stays
            // false or null.
            return new AdManagerAdViewOptions(flag, binder);
        }

        if (type == 16) {
            final int end = ChapterApi.readHeader(parcel);
            IBinder binder = null;
            boolean flag = false;
            IBinder secondBinder = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            ChapterApi.skipField(parcel, header);
                        } else {
                            secondBinder = ChapterApi.readBinder(parcel, header);
                        }
                    } else {
                        binder = ChapterApi.readBinder(parcel, header);
                    }
                } else {
                    flag = ChapterApi.readBoolean(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // The constructor takes the flag first although it is field 1, followed by the binder
            // from field 2 and then the second binder from field 3.
            return new PublisherAdViewOptions(flag, binder, secondBinder);
        }

        if (type == 17) {
            // The list is attached to the entity before readList fills it, so the same list object
            // ends up on the entity with whatever elements were read.
            final AlbumEntity entity = new AlbumEntity(0);
            entity.c = parcel.readString();
            entity.a = parcel.readInt();
            entity.d = parcel.readString();
            final ArrayList mediaList = new ArrayList();
            entity.e = mediaList;
            parcel.readList(mediaList, BaseMedia.class.getClassLoader());
            boolean selected = true;
            // Any non-zero byte keeps selected true; only zero turns it false.
            if (parcel.readByte() == 0) {
                selected = false;
            }

            entity.b = selected;
            return entity;
        }

        if (type == 18) {
            final int end = ChapterApi.readHeader(parcel);
            ParcelFileDescriptor descriptor = null;
            int imageType = 0;
            int version = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            ChapterApi.skipField(parcel, header);
                        } else {
                            imageType = ChapterApi.readInt(parcel, header);
                        }
                    } else {
                        descriptor = (ParcelFileDescriptor) ChapterApi.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Field 1 is the version, field 2 the file descriptor and field 3 the int passed last.
            return new BitmapTeleporter(version, descriptor, imageType);
        }

        if (type == 19) {
            final int end = ChapterApi.readHeader(parcel);
            String[] columns = null;
            CursorWindow[] windows = null;
            Bundle metadata = null;
            int statusCode = 0;
            int version = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                // The version uses field id 1000 rather than 5, so a record can
                                // carry fields 1 to 4 and still be read with the version set.
                                if (field != 1000) {
                                    ChapterApi.skipField(parcel, header);
                                } else {
                                    version = ChapterApi.readInt(parcel, header);
                                }
                            } else {
                                metadata = ChapterApi.readBundle(parcel, header);
                            }
                        } else {
                            statusCode = ChapterApi.readInt(parcel, header);
                        }
                    } else {
                        windows = (CursorWindow[]) ChapterApi.readTypedArray(parcel, header, CursorWindow.CREATOR);
                    }
                } else {
                    columns = ChapterApi.readStringArray(parcel, header);
                }
            }

            // The version is copied before ensureAtEnd and construction; both simply pass it along
            // unchanged.
            final int holderVersion = version;
            ChapterApi.ensureAtEnd(parcel, end);
            final DataHolder holder = new DataHolder(holderVersion, columns, windows, statusCode, metadata);
            // Map each column name to its index.
            holder.c = new Bundle();
            // Column indexes are stored under the entries of holder.b; if two entries repeat a
            // name, putInt overwrites, so the later index is the one kept.
            for (int column = 0; column < holder.b.length; ++column) {
                holder.c.putInt(holder.b[column], column);
            }

            // Record the starting row offset of each cursor window.
            final CursorWindow[] cursorWindows = holder.d;
            // holder.g gets one slot per window in holder.d, so a holder with no windows gets an
            // empty array and the loop below does not run.
            holder.g = new int[cursorWindows.length];
            int rowOffset = 0;
            for (int index = 0; index < cursorWindows.length; index++) {
                holder.g[index] = rowOffset;
                // Adds only the rows of each window that lie beyond the running total. Two windows
                // starting at 0 with 10 rows and at 10 with 5 rows give offsets 0 and 10 and a
                // total of 15; if the second started at 8 instead, it would add 5 - (10 - 8) = 3,
                // for a total of 13, so overlapping rows count once.
                rowOffset += holder.d[index].getNumRows() - (rowOffset - holder.d[index].getStartPosition());
            }

            // Holds the row count accumulated across all windows, i.e. the last offset plus the
            // rows of the last window beyond it.
            holder.h = rowOffset;

            return holder;
        }

        if (type == 20) {
            // The ImageMedia(parcel) constructor runs first, and the reads below pick up wherever
            // it leaves the position, so they must stay in this order after it.
            final ImageMedia media = new ImageMedia(parcel);
            media.d = parcel.readByte() != 0;
            media.e = parcel.readString();
            media.f = parcel.readString();
            media.g = parcel.readInt();
            media.h = parcel.readInt();
            final int imageType = parcel.readInt();
            // Same -1-means-null ordinal scheme as the Boxing config enums; a value of 2, for
            // example, selects IMAGE_TYPE.values()[2].
            media.i = imageType == -1 ? null : ImageMedia.IMAGE_TYPE.values()[imageType];
            media.j = parcel.readString();
            return media;
        }

        if (type == 21) {
            // Four strings follow whatever the VideoMedia(parcel) constructor reads, in the fixed
            // order d, e, f, g.
            final VideoMedia media = new VideoMedia(parcel);
            media.d = parcel.readString();
            media.e = parcel.readString();
            media.f = parcel.readString();
            media.g = parcel.readString();
            return media;
        }

        if (type == 22) {
            final int end = ChapterApi.readHeader(parcel);
            String packageName = null;
            int uid = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        ChapterApi.skipField(parcel, header);
                    } else {
                        packageName = ChapterApi.readString(parcel, header);
                    }
                } else {
                    uid = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // The constructor takes the uid from field 1 first and the package name from field 2
            // second.
            return new ClientIdentity(uid, packageName);
        }

        if (type == 23) {
            final int end = ChapterApi.readHeader(parcel);
            int version = 0;
            ArrayList invocations = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        ChapterApi.skipField(parcel, header);
                    } else {
                        // The list stays null when field 2 is absent; each element is built by
                        // MethodInvocation.CREATOR.
                        invocations = ChapterApi.readTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            return new TelemetryData(version, invocations);
        }

        if (type == 24) {
            final int end = ChapterApi.readHeader(parcel);
            // Unlike the other values, which default to 0, field 9 defaults to -1 when the record
            // omits it.
            int ninthValue = -1;
            int eighthValue = 0;
            int thirdValue = 0;
            int secondValue = 0;
            int firstValue = 0;
            String secondName = null;
            String firstName = null;
            long startTime = 0L;
            long endTime = 0L;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        firstValue = ChapterApi.readInt(parcel, header);
                        break;
                    case 2:
                        secondValue = ChapterApi.readInt(parcel, header);
                        break;
                    case 3:
                        thirdValue = ChapterApi.readInt(parcel, header);
                        break;
                    case 4:
                        startTime = ChapterApi.readLong(parcel, header);
                        break;
                    case 5:
                        endTime = ChapterApi.readLong(parcel, header);
                        break;
                    case 6:
                        firstName = ChapterApi.readString(parcel, header);
                        break;
                    case 7:
                        secondName = ChapterApi.readString(parcel, header);
                        break;
                    case 8:
                        eighthValue = ChapterApi.readInt(parcel, header);
                        break;
                    case 9:
                        ninthValue = ChapterApi.readInt(parcel, header);
                        break;
                    default:
                        ChapterApi.skipField(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Argument order follows field ids 1 to 9 except that the two longs, fields 4 and 5,
            // come before the two strings, fields 6 and 7, just as their ids do.
            return new MethodInvocation(firstValue, secondValue, thirdValue, startTime, endTime, firstName, secondName, eighthValue, ninthValue);
        }

        if (type == 25) {
            final int end = ChapterApi.readHeader(parcel);
            Account account = null;
            GoogleSignInAccount signInAccount = null;
            int version = 0;
            int sessionId = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ChapterApi.skipField(parcel, header);
                            } else {
                                // Nested parcelables are built by the creator of their own class,
                                // GoogleSignInAccount.CREATOR here and Account.CREATOR for field
                                // 2.
                                signInAccount = (GoogleSignInAccount) ChapterApi.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            }
                        } else {
                            sessionId = ChapterApi.readInt(parcel, header);
                        }
                    } else {
                        account = (Account) ChapterApi.readParcelable(parcel, header, Account.CREATOR);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Field 3, sessionId, is passed before the sign-in account from field 4, while the
            // account from field 2 follows the version.
            return new zat(version, account, sessionId, signInAccount);
        }

        if (type == 26) {
            final int end = ChapterApi.readHeader(parcel);
            ConnectionResult result = null;
            IBinder binder = null;
            boolean firstFlag = false;
            boolean secondFlag = false;
            int version = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ChapterApi.skipField(parcel, header);
                                } else {
                                    secondFlag = ChapterApi.readBoolean(parcel, header);
                                }
                            } else {
                                firstFlag = ChapterApi.readBoolean(parcel, header);
                            }
                        } else {
                            // The nested ConnectionResult is read through ConnectionResult.CREATOR
                            // rather than through this class.
                            result = (ConnectionResult) ChapterApi.readParcelable(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        binder = ChapterApi.readBinder(parcel, header);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Arguments put the binder from field 2 ahead of the result from field 3, then the
            // flags from fields 4 and 5.
            return new zav(version, binder, result, firstFlag, secondFlag);
        }

        if (type == 27) {
            final int end = ChapterApi.readHeader(parcel);
            int version = 0;
            int secondValue = 0;
            int thirdValue = 0;
            Scope[] scopes = null;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                ChapterApi.skipField(parcel, header);
                            } else {
                                // Scopes arrive as a typed array built by Scope.CREATOR; when
                                // field 4 is missing the array stays null.
                                scopes = (Scope[]) ChapterApi.readTypedArray(parcel, header, Scope.CREATOR);
                            }
                        } else {
                            thirdValue = ChapterApi.readInt(parcel, header);
                        }
                    } else {
                        secondValue = ChapterApi.readInt(parcel, header);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // Fields 1 to 4 map in order onto the constructor arguments.
            return new zax(version, secondValue, thirdValue, scopes);
        }

        if (type == 28) {
            final int end = ChapterApi.readHeader(parcel);
            boolean firstFlag = false;
            boolean secondFlag = false;
            int version = 0;
            int fourthValue = 0;
            int fifthValue = 0;
            while (parcel.dataPosition() < end) {
                final int header = parcel.readInt();
                final char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    ChapterApi.skipField(parcel, header);
                                } else {
                                    fifthValue = ChapterApi.readInt(parcel, header);
                                }
                            } else {
                                fourthValue = ChapterApi.readInt(parcel, header);
                            }
                        } else {
                            secondFlag = ChapterApi.readBoolean(parcel, header);
                        }
                    } else {
                        firstFlag = ChapterApi.readBoolean(parcel, header);
                    }
                } else {
                    version = ChapterApi.readInt(parcel, header);
                }
            }

            ChapterApi.ensureAtEnd(parcel, end);
            // The two ints from fields 4 and 5 come right after the version, ahead of the flags
            // from fields 2 and 3.
            return new RootTelemetryConfiguration(version, fourthValue, fifthValue, firstFlag, secondFlag);
        }

        // Reached for every selector not matched above, negatives and values above 28 included,
        // which matches the default array type in newArray.
        final int end = ChapterApi.readHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char field = (char) header;
            if (field != 1) {
                ChapterApi.skipField(parcel, header);
            } else {
                value = ChapterApi.readInt(parcel, header);
            }
        }

        ChapterApi.ensureAtEnd(parcel, end);
        // A record without field 1 yields a zzak built with 0.
        return new zzak(value);
    }
}

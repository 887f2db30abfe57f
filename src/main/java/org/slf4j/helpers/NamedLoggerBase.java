/*
 * Abstract base for named loggers that keeps only the logger name. It declares the full set of
 * trace, debug, info, warn and error methods, each with plain, one-argument, two-argument,
 * throwable and varargs forms plus marker variants. It also declares an is-enabled check per
 * level, with and without a marker. On deserialization the object replaces itself with the logger
 * LoggerRegistry returns for the stored name, so the name is the only logging state this class
 * carries through the stream.
 */
package org.slf4j.helpers;

import java.io.ObjectStreamException;
import java.io.Serializable;

import logging.BasicLogger;
import logging.LoggerRegistry;

import org.slf4j.Marker;

abstract class NamedLoggerBase implements BasicLogger, Serializable {
    /**
     * Fixed so that streams written earlier still match this class after its members change.
     */
    private static final long serialVersionUID = 7535258609338176893L;
    /**
     * Set by subclasses; it is the only state this class serializes and the key used by
     * readResolve.
     */
    protected String name;

    @Override
    public String getName() {
        return name;
    }

    /**
     * Java serialization calls this after reading the object and uses its return value instead, so
     * callers get the registry's logger for the name rather than the freshly read copy.
     */
    public Object readResolve() throws ObjectStreamException {
        return LoggerRegistry.getLogger(getName());
    }

    /**
     * The class itself is package-private, so only classes in org.slf4j.helpers can subclass it
     * despite the public constructor.
     */
    public NamedLoggerBase() {}

    public abstract void debug(String msg);

    public abstract void debug(String format, Object arg);

    public abstract void debug(String format, Object arg1, Object arg2);

    public abstract void debug(String msg, Throwable t);

    /**
     * Handles any argument count through an array, while the fixed-arity forms above take one or
     * two arguments directly.
     */
    public abstract void debug(String format, Object... arguments);

    /**
     * Marker variants take a Marker as the first argument, ahead of the same message forms as
     * above.
     */
    public abstract void debug(Marker marker, String msg);

    public abstract void debug(Marker marker, String format, Object arg);

    public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

    public abstract void debug(Marker marker, String msg, Throwable t);

    public abstract void debug(Marker marker, String format, Object... arguments);

    @Override
    public abstract void error(String msg);

    @Override
    public abstract void error(String format, Object arg);

    @Override
    public abstract void error(String format, Object arg1, Object arg2);

    @Override
    public abstract void error(String msg, Throwable t);

    @Override
    public abstract void error(String format, Object... arguments);

    public abstract void error(Marker marker, String msg);

    public abstract void error(Marker marker, String format, Object arg);

    public abstract void error(Marker marker, String format, Object arg1, Object arg2);

    public abstract void error(Marker marker, String msg, Throwable t);

    public abstract void error(Marker marker, String format, Object... arguments);

    @Override
    public abstract void info(String msg);

    @Override
    public abstract void info(String format, Object arg);

    @Override
    public abstract void info(String format, Object arg1, Object arg2);

    @Override
    public abstract void info(String msg, Throwable t);

    @Override
    public abstract void info(String format, Object... arguments);

    public abstract void info(Marker marker, String msg);

    public abstract void info(Marker marker, String format, Object arg);

    public abstract void info(Marker marker, String format, Object arg1, Object arg2);

    public abstract void info(Marker marker, String msg, Throwable t);

    public abstract void info(Marker marker, String format, Object... arguments);

    /**
     * Each level has an is-enabled check with and without a Marker, which callers can test before
     * building costly messages.
     */
    public abstract boolean isDebugEnabled();

    public abstract boolean isDebugEnabled(Marker marker);

    public abstract boolean isErrorEnabled();

    public abstract boolean isErrorEnabled(Marker marker);

    public abstract boolean isInfoEnabled();

    public abstract boolean isInfoEnabled(Marker marker);

    public abstract boolean isTraceEnabled();

    public abstract boolean isTraceEnabled(Marker marker);

    public abstract boolean isWarnEnabled();

    public abstract boolean isWarnEnabled(Marker marker);

    public abstract void trace(String msg);

    public abstract void trace(String format, Object arg);

    public abstract void trace(String format, Object arg1, Object arg2);

    public abstract void trace(String msg, Throwable t);

    public abstract void trace(String format, Object... arguments);

    public abstract void trace(Marker marker, String msg);

    public abstract void trace(Marker marker, String format, Object arg);

    public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

    public abstract void trace(Marker marker, String msg, Throwable t);

    public abstract void trace(Marker marker, String format, Object... arguments);

    public abstract void warn(String msg);

    public abstract void warn(String format, Object arg);

    public abstract void warn(String format, Object arg1, Object arg2);

    public abstract void warn(String msg, Throwable t);

    public abstract void warn(String format, Object... arguments);

    public abstract void warn(Marker marker, String msg);

    public abstract void warn(Marker marker, String format, Object arg);

    public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

    public abstract void warn(Marker marker, String msg, Throwable t);

    public abstract void warn(Marker marker, String format, Object... arguments);
}

package app.util.workers

/** A handler that is kept in a pool between uses (its referent is reset when it is reused). */
interface PoolableHandler

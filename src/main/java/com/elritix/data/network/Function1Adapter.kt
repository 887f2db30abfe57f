package com.elritix.data.network

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps a one-argument function so it can be passed where a Consumer or Function is
 * expected. kind only picks a branch, and every branch, else included, calls the same function, so
 * any kind value gives the same behaviour.
 */
class Function1Adapter(val kind: Int, val function: Function1<Any?,Any?>) : Function<Any?, Any?>, Consumer<Any?> {
                                            /**
                                             * Returns the function's result unchanged, null
                                             * included. Exceptions thrown by the function
                                             * propagate to the caller.
                                             */
                                            override fun apply(p0: Any): Any? {
                                                return when (kind) {
                                                    // The listed apply kinds (0, 1, 2, 3, 5, 6, 14) and
                                                    // the listed accept kinds do not overlap, but
                                                    // neither method checks that its kind belongs to it.
                                                    0 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    1 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    2 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    3 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    5 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    6 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    14 -> {
                                                        return function.invoke(p0)
                                                    }
                                                    else -> {
                                                        // Unlisted kinds, for example 4 or 19, land here and
                                                        // still invoke the function, so no kind is rejected.
                                                        return function.invoke(p0)
                                                    }
                                                }
                                            }

                                            /**
                                             * Runs the function only for its effect; whatever it
                                             * returns is dropped. A null p0 is passed through as
                                             * is.
                                             */
                                            override fun accept(p0: Any?) {
                                                when (kind) {
                                                    4 -> {
                                                        function.invoke(p0)
                                                    }
                                                    7 -> {
                                                        function.invoke(p0)
                                                    }
                                                    8 -> {
                                                        function.invoke(p0)
                                                    }
                                                    9 -> {
                                                        function.invoke(p0)
                                                    }
                                                    10 -> {
                                                        function.invoke(p0)
                                                    }
                                                    11 -> {
                                                        function.invoke(p0)
                                                    }
                                                    12 -> {
                                                        function.invoke(p0)
                                                    }
                                                    13 -> {
                                                        function.invoke(p0)
                                                    }
                                                    15 -> {
                                                        function.invoke(p0)
                                                    }
                                                    16 -> {
                                                        function.invoke(p0)
                                                    }
                                                    17 -> {
                                                        function.invoke(p0)
                                                    }
                                                    18 -> {
                                                        function.invoke(p0)
                                                    }
                                                    20 -> {
                                                        function.invoke(p0)
                                                    }
                                                    21 -> {
                                                        function.invoke(p0)
                                                    }
                                                    22 -> {
                                                        function.invoke(p0)
                                                    }
                                                    23 -> {
                                                        function.invoke(p0)
                                                    }
                                                    24 -> {
                                                        function.invoke(p0)
                                                    }
                                                    25 -> {
                                                        function.invoke(p0)
                                                    }
                                                    26 -> {
                                                        function.invoke(p0)
                                                    }
                                                    27 -> {
                                                        function.invoke(p0)
                                                    }
                                                    28 -> {
                                                        function.invoke(p0)
                                                    }
                                                    else -> {
                                                        // Unlisted kinds, for example 0 or 19, end here and
                                                        // act the same as the listed branches.
                                                        function.invoke(p0)
                                                    }
                                                }
                                            }

                                        }

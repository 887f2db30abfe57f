package eccurve

/** An elliptic curve over a finite field. */
typealias EcCurve = org.spongycastle.math.ec.ECCurve

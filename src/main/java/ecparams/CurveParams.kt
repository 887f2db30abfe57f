package ecparams

/** Explicit EC domain parameters: curve, base point, order, cofactor, seed. */
typealias CurveParams = org.spongycastle.asn1.x9.X9ECParameters

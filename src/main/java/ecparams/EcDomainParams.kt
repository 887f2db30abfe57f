package ecparams

import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.DERNull
import org.spongycastle.asn1.x9.X962Parameters

/**
 * The EC domain of a key as X9.62 writes it: a named curve (OID), implicitly CA (no parameters),
 * or explicit [CurveParams].
 */
class EcDomainParams private constructor(val parameters: X962Parameters) {
    constructor(oid: ASN1ObjectIdentifier) : this(X962Parameters(oid))

    constructor() : this(X962Parameters(DERNull.INSTANCE))

    constructor(params: CurveParams) : this(X962Parameters(params))
}

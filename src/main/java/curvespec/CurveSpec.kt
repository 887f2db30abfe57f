package curvespec

import java.math.BigInteger
import org.spongycastle.asn1.x9.X9ECParameters
import org.spongycastle.math.ec.ECCurve
import org.spongycastle.math.ec.ECPoint

/**
 * The domain of a named elliptic curve: the curve, its base point, the order of that point, the
 * cofactor and the seed the curve was generated from (if any).
 */
class CurveSpec(
    val curve: ECCurve,
    val generator: ECPoint,
    val order: BigInteger,
    val cofactor: BigInteger,
    val seed: ByteArray?
) {
    constructor(params: X9ECParameters) : this(params.curve, params.g, params.n, params.h, params.seed)
}

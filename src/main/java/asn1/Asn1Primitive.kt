package asn1

import app.util.TaggedDelegate
import java.io.IOException

/**
 * An ASN.1 value that writes its own encoding to an ASN.1 output stream ([TaggedDelegate] with
 * writeTag/writeLength/writeBytesWithLength).
 */
abstract class Asn1Primitive : Asn1Encodable {
    @Throws(IOException::class)
    abstract fun encode(out: TaggedDelegate)

    override fun toAsn1Primitive(): Asn1Primitive = this
}

package asn1

import app.util.TaggedDelegate
import java.io.ByteArrayOutputStream

/**
 * ASN.1 output stream over the same bytes as its parent: kind 0 writes as given, kind 1 is the
 * strict (DER) form.
 */
class SubOutputStream(out: ByteArrayOutputStream, kind: Int) : TaggedDelegate(out, kind)

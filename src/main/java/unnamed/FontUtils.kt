/*
 * Bundles stateless helpers that share no state: typeface creation, including a weight-suffixed
 * family lookup, a GET request, octal byte escaping, a scan of a media file's leading boxes for an
 * accepted brand, and collapsing of repeated stack-trace runs. The object also serves as the
 * listener, map supplier and typeface resolver for the interfaces it implements. Only
 * createTypefaceForName calls other members, and it reuses createTypeface for every candidate it
 * compares.
 */
package unnamed

import android.graphics.Typeface
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.gms.internal.ads.zzgoe
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object FontUtils : StackTraceCollapser, TypefaceResolver, FailureListener, MapSupplier {
  // Brands accepted in an "ftyp" box
  @JvmField
  val compatibleBrands = intArrayOf(
    1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
    1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
    862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
    1297305174, 1684175153, 1769172332, 1885955686
  )
  @JvmField
  val commonHelper = CommonHelper()
  @JvmField
  val commonDelegate = CommonDelegate()
  @JvmField
  val viewFinder = ViewBindings

  @JvmStatic
  fun createTypeface(name: String?, fontWeight: FontWeight, style: Int): Typeface {
    // Only a nameless, normal-weight, style-0 request takes this shortcut. Every other request
    // goes through FontStyles.toTypefaceStyle.
    if (style == 0 && fontWeight == FontWeight.NORMAL && name.isNullOrEmpty()) {
      return Typeface.DEFAULT
    }

    val targetStyle = FontStyles.toTypefaceStyle(fontWeight, style)
    return if (name.isNullOrEmpty()) {
      Typeface.defaultFromStyle(targetStyle)
    } else {
      Typeface.create(name, targetStyle)
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun fetchUrl(url: String): HttpResponse {
    val connection = URL(url).openConnection() as HttpURLConnection
    connection.requestMethod = "GET"
    // Connect errors surface as IOException. The response itself is read later through
    // HttpResponse.
    connection.connect()
    return HttpResponse(connection)
  }

  // Escapes the bytes as a C-style string literal body, using octal for non-printable bytes
  @JvmStatic
  fun escapeBytes(bytes: zzgoe): String {
    val builder = StringBuilder(bytes.zzd())
    for (i in 0 until bytes.zzd()) {
      val byteValue = bytes.zza(i).toInt()
      when (byteValue) {
        34 -> builder.append("\\\"")
        39 -> builder.append("\\'")
        92 -> builder.append("\\\\")
        7 -> builder.append("\\a")
        8 -> builder.append("\\b")
        9 -> builder.append("\\t")
        10 -> builder.append("\\n")
        11 -> builder.append("\\v")
        12 -> builder.append("\\f")
        13 -> builder.append("\\r")
        else -> {
          // Each byte is written as three octal digits, with the masks keeping every digit in
          // range. For example, 127 becomes 1, 7, 7, so the output is "\177", and 1 becomes
          // "\001".
          if (byteValue < 32 || byteValue > 126) {
            builder.append('\\')
            builder.append(('0'.code + (byteValue ushr 6 and 3)).toChar())
            builder.append(('0'.code + (byteValue ushr 3 and 7)).toChar())
            builder.append(('0'.code + (byteValue and 7)).toChar())
          } else {
            builder.append(byteValue.toChar())
          }
        }
      }
    }
    return builder.toString()
  }

  @JvmStatic
  fun minExtent(bounds: IntArray): Int {
    // Takes the smaller of the two spans between index pairs 2−0 and 3−1. For [0, 0, 10, 4] the
    // spans are 10 and 4, so the result is 4.
    return minOf(bounds[2] - bounds[0], bounds[3] - bounds[1])
  }

  // Walks the leading boxes of the input looking for a compatible brand in the "ftyp" box
  @JvmStatic
  @Throws(IOException::class)
  fun scanBoxes(input: ExtractorInput, expected: Boolean, strict: Boolean): Boolean {
    val length = input.getLength()
    // Limits the scan to 4096 bytes, or to the whole input when its length is known and smaller.
    // An unknown length (-1) gives 4096.
    var maxScan = (if (length != -1L && length <= 4096L) length else 4096L).toInt()
    val header = ParsableByteArray(64)

    var offset = 0
    var foundType = false
    var fragmented = false

    while (offset < maxScan) {
      header.reset(8)
      if (!input.peekFully(header.data, 0, 8, true)) {
        break
      }

      var boxSize = header.readUnsignedInt()
      val boxType = header.readInt()
      // A size field of 1 means a 64-bit size follows, making the header 16 bytes. A size of 0
      // means the box runs to the end of the input, which can only be computed when the length is
      // known.
      val headerSize = when (boxSize) {
        1L -> {
          input.peekFully(header.data, 8, 8)
          header.setPosition(8)
          boxSize = header.readLong()
          16
        }

        0L -> {
          val currentLength = input.getLength()
          if (currentLength != -1L) {
            boxSize = currentLength - input.getPeekPosition() + 8
          }
          8
        }

        else -> 8
      }

      // This also rejects a size-0 box when the length is unknown, because its size stays 0 and
      // that is below 8.
      if (boxSize < headerSize) {
        return false
      }

      offset += headerSize
      // For this type, the scan steps into the box instead of skipping it, widening the limit by
      // its size but never past the input length.
      if (boxType == 1836019574) {
        maxScan += boxSize.toInt()
        if (length != -1L && maxScan > length) {
          maxScan = length.toInt()
        }
        continue
      }

      if (boxType == 1836019558 || boxType == 1836475768) {
        fragmented = true
        break
      }

      // A box that ends at or past the limit stops the scan without a match being needed.
      if (offset + boxSize - headerSize >= maxScan) {
        break
      }

      val remaining = (boxSize - headerSize).toInt()
      offset += remaining

      if (boxType == 1718909296) {
        if (remaining < 8) {
          return false
        }

        header.reset(remaining)
        input.peekFully(header.data, 0, remaining)
        val entries = remaining / 4
        for (i in 0 until entries) {
          // The second 4-byte entry is skipped and never compared. peekFully has already moved the
          // peek position past the whole box.
          if (i == 1) {
            header.skipBytes(4)
            continue
          }

          val brand = header.readInt()
          // Match on the top three bytes, on the exact value only when strict, or on any entry of
          // compatibleBrands.
          if (brand ushr 8 == 3368816 ||
            (brand == 1751476579 && strict) ||
            compatibleBrands.any { it == brand }
          ) {
            foundType = true
            break
          }
        }

        if (!foundType) {
          return false
        }
        continue
      }

      if (remaining != 0) {
        input.advancePeekPosition(remaining)
      }
    }

    // Succeeds only when a brand matched and the presence of one of the two marker box types
    // equals expected.
    return foundType && expected == fragmented
  }

  // Keeps at most ten consecutive copies of a repeated run of frames
  override fun collapseRepeatedFrames(
    elements: Array<StackTraceElement?>
  ): Array<StackTraceElement?> {
    // Maps each element to the latest index where a run start was seen. HashMap accepts a null
    // element as a key.
    val indexByElement = HashMap<StackTraceElement?, Int>()
    val buffer = arrayOfNulls<StackTraceElement>(elements.size)
    var outputIndex = 0
    var repeatCount = 1

    var i = 0
    while (i < elements.size) {
      val element = elements[i]
      val first = indexByElement[element]
      var last = i
      var runLength = 0
      var repeated = false
      if (first != null) {
        // A repeat is a run from the earlier index up to i that matches exactly the next runLength
        // elements. For A,B,A,B at i=2, A was seen at 0, so the run is length 2 and elements 0–1
        // equal 2–3.
        runLength = i - first
        if (i + runLength <= elements.size) {
          repeated = true
          for (offset in 0 until runLength) {
            if (elements[first + offset] != elements[i + offset]) {
              repeated = false
              break
            }
          }
        }
      }

      if (repeated) {
        // The first copy enters element by element with repeatCount 1, so up to nine more copies
        // are added. Later repeats are skipped but still consumed.
        if (repeatCount < 10) {
          System.arraycopy(elements, i, buffer, outputIndex, runLength)
          outputIndex += runLength
          repeatCount++
        }
        last = i + runLength - 1
      } else {
        buffer[outputIndex] = elements[i]
        outputIndex++
        repeatCount = 1
      }

      indexByElement[element] = i
      i = last + 1
    }

    val collapsed = arrayOfNulls<StackTraceElement>(outputIndex)
    System.arraycopy(buffer, 0, collapsed, 0, outputIndex)
    // Returns the input array itself when nothing was dropped.
    return if (outputIndex < elements.size) collapsed else elements
  }

  override fun createDefaultTypeface(fontWeight: FontWeight, style: Int): Typeface {
    return createTypeface(null, fontWeight, style)
  }

  override fun createTypefaceForName(
    name: FontFamily,
    fontWeight: FontWeight,
    style: Int
  ): Typeface? {
    var resolvedName = name.familyName
    // Buckets by hundreds: 300 gives "-light" and 950 gives "-black". Weights 400, 600 and 700,
    // and values outside 0–1099, get no suffix.
    when (fontWeight.value / 100) {
      0, 1 -> resolvedName = StringUtils.append(resolvedName, "-thin")
      2, 3 -> resolvedName = StringUtils.append(resolvedName, "-light")
      4 -> {}
      5 -> resolvedName = StringUtils.append(resolvedName, "-medium")
      6, 7 -> {}
      8, 9, 10 -> resolvedName = StringUtils.append(resolvedName, "-black")
    }

    if (resolvedName.isEmpty()) {
      return createTypeface(name.familyName, fontWeight, style)
    }

    val resolved = createTypeface(resolvedName, fontWeight, style)

    // The suffixed typeface is kept only if it differs from both the default typeface in this
    // style and the nameless result. Otherwise the plain family name is used.
    return if (resolved != Typeface.create(
        Typeface.DEFAULT,
        FontStyles.toTypefaceStyle(fontWeight, style)
      ) && resolved != createTypeface(null, fontWeight, style)
    ) {
      resolved
    } else {
      createTypeface(name.familyName, fontWeight, style)
    }
  }

  override fun onFailure(exception: Exception) {
    AssetPackLog.logger.log(String.format("Could not sync active asset packs. %s", exception))
  }

  override fun createMap(): Any {
    // Insertion order is kept.
    return LinkedHashMap<Any?, Any?>()
  }
}

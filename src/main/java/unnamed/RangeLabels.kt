/*
 * Maps a number to one of five decoded labels by range; each range excludes its lower bound and
 * includes its upper one.
 */
package unnamed

object RangeLabels {
	fun getCountLabel(item : Double): String {
		return when {
			item > 0.0 && item <= 4.0 -> StringDecoder.decode("GQ==")
			item > 4.0 && item <= 6.0 -> StringDecoder.decode("Gw==")
			item > 6.0 && item <= 8.0 -> StringDecoder.decode("FQ==")
			item > 8.0 && item <= 10.0 -> StringDecoder.decode("HAU=")
			else -> StringDecoder.decode("HAc=")
		}
	}

	/**
	 * So 32.0 takes the first label and 32.5 the second; zero, negatives and NaN fail every range
	 * and take the last.
	 */
	fun getSizeLabel(item : Double): String {
		return when {
			item > 0.0 && item <= 32.0 -> StringDecoder.decode("Hgc=")
			item > 32.0 && item <= 64.0 -> StringDecoder.decode("GwE=")
			item > 64.0 && item <= 128.0 -> StringDecoder.decode("HAcJ")
			item > 128.0 && item <= 256.0 -> StringDecoder.decode("HwAH")
			else -> StringDecoder.decode("GAQD")
		}
	}
}

package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.billing.BillingProduct
import com.garvolor.colorbynumber.domain.model.game_config.ShopConfig
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigDiscount
import com.garvolor.logger.Logger
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import z30.IShopInteractor

internal class ShopInteractor(
	private val analytics: ICoroutineScope,
	private val dispatchers: IDispatchers,
	private val billingRepository: IBillingRepository,
	private val appSettingsRepository: IAppSettingsRepository,
) : IShopInteractor {

	companion object

	private class PriceFormatter {

		companion object {
			/**
			 * Takes the part from the first digit to the last one, e.g. "$1,234.56" gives
			 * "1,234.56". Throws when there is no digit; the caller's try catches it.
			 */
			fun trimToDigits(s: String): String {
				return s.substring(
					s.indexOfFirst { char -> char.isDigit() },
					s.indexOfLast { char -> char.isDigit() } + 1
				)
			}

			// Returns the last non-digit character of the string, or the default
			// separator when the string is zero or holds only digits.
			fun findSeparator(
				s: String,
				defaultSeparator: Char,
			): Char {
				runCatching {
					if (s.toInt() == 0) {
						return defaultSeparator
					} else {
						return@runCatching
					}
				}
				return s
					.indexOfLast { char -> !char.isDigit() }
					.takeIf { index -> index != -1 }
					?.let { index -> s[index] }
					?: defaultSeparator
			}

			// Builds a format whose pattern and separators follow the store's price string.
			fun createPriceFormat(priceInfo: PriceInfo): DecimalFormat {
				val price = priceInfo
				val currencyCode = priceInfo.currencyCode
				val originalPrice = price.price
				// Micro amounts are millionths, so 4990000 becomes 4.99.
				val priceMicroAmount = price.priceMicroAmount / 1_000_000.0
				val createDecimalFormat: () -> DecimalFormat = {
					DecimalFormat().apply {
						setCurrency(Currency.getInstance(currencyCode))
					}
				}
				val dfs = createDecimalFormat()
					.decimalFormatSymbols
				var groupingSeparator = dfs.groupingSeparator
				var fractionSeparator = dfs.decimalSeparator
				var _fractionPartLength = 0
				val trimmed = trimToDigits(originalPrice)
				val digitsPrice = StringBuilder().apply {
					trimmed
						.forEach { char ->
							if (char.isDigit()) append('#')
							else append(char)
						}
				}
				val fractionPart = priceMicroAmount
					.toString()
					.split('.')

				if (fractionPart.size > 1) {
					// With a nonzero fraction, the last non-digit is the decimal separator. Its
					// slot becomes '.', because a DecimalFormat pattern always marks the decimal
					// point with '.'.
					if (fractionPart[1].toInt() > 0) {
						val i = trimmed
							.indexOfLast { char -> !char.isDigit() }
						
						fractionSeparator = trimmed[i]
						
						val substring = trimmed.substring(i + 1, trimmed.length)
						
						_fractionPartLength = substring.length
						
						if (fractionSeparator != '.') {
							digitsPrice.replace(i, i + 1, ".")
						} else {
							fractionSeparator = '.'
						}
					} else {
						val i = trimmed
							.indexOfLast { char -> !char.isDigit() }
						
						if (i != -1) {
							val substring = trimmed.substring(i + 1)
							val parsed = runCatching { substring.toInt() }.getOrNull()
							
							// For a whole amount, one or two trailing zeros after the last
							// separator count as a fraction, as in "5,00". Three zeros, as in
							// "1.000", stay a grouping.
							if (parsed == 0 && substring.length <= 2) {
								digitsPrice.replace(i, i + 1, ".")
								
								_fractionPartLength = substring.length
								fractionSeparator = trimmed[i]
							}
						}
					}
				}
				
				val split = trimmed
					.split(fractionSeparator)
				
				// No decimal separator was found, so every non-digit is a grouping mark and
				// becomes ',' in the pattern.
				if (split.size == 1) {
					val integerPart = split.first()
					val isZero = runCatching { integerPart.toInt() == 0 }.getOrDefault(false)
					if (!isZero) {
						val integerTrimmed = integerPart
						integerTrimmed.forEach { char ->
							if (!char.isDigit()) {
								
								val index = integerTrimmed.indexOf(char)
								if (index != -1) {
									digitsPrice.replace(
										index,
										index + 1,
										","
									)
								}
							}
						}
						
						groupingSeparator = findSeparator(
							integerPart,
							groupingSeparator
						)
					}
				} else if (split.size > 1) {
					val integerPart = split
						.takeWhile { it != split.last() }
					
					if (integerPart.size == 1) {
						val string = integerPart.first()
						val isZero = runCatching { string.toInt() == 0 }.getOrDefault(false)
						if (!isZero) {
							val toTrim = integerPart[0]
							toTrim.forEach { char ->
								if (!char.isDigit()) {
									
									val index = toTrim
										.indexOf(char)
									if (index != -1) {
										digitsPrice.replace(
											index,
											index + 1,
											","
										)
									}
								}
							}
							
							groupingSeparator = findSeparator(
								integerPart[0],
								groupingSeparator
							)
						}
					} else if (integerPart.size > 1) {
						// The separator character occurs more than once, so it is read as the
						// grouping separator.
						groupingSeparator = fractionSeparator
					}
				}
				
				// The last fraction slots become '0' so those digits are always printed, e.g.
				// "#,###.##" becomes "#,###.00".
				if (_fractionPartLength > 0) for (position in 1.._fractionPartLength) {
					val index = digitsPrice.length - position
					val nextIndex = index + 1
					digitsPrice.replace(
						index,
						nextIndex,
						"0"
					)
				}
				
				return DecimalFormat().apply {
					val decimalFormatSymbols = DecimalFormatSymbols().apply {
						setDecimalSeparator(fractionSeparator)
						setGroupingSeparator(groupingSeparator)
					}
					
					// Equal min and max keep the digit count of the store string.
					minimumFractionDigits = _fractionPartLength
					maximumFractionDigits = _fractionPartLength
					
					isGroupingUsed = true
					
					setDecimalFormatSymbols(decimalFormatSymbols)
					
					applyPattern(digitsPrice.toString())
				}
			}
		}

		fun getFullPrice(
			product: BillingProduct.InApp,
			discount: ShopItemConfigDiscount.Value,
		): FullPrice {
			val productPrice = PriceInfo(
				price = product.price,
				priceMicroAmount = product.priceMicroAmount,
				currencyCode = product.currencyCode
			)
			val originalPriceFromAmount = productPrice
				.priceMicroAmount / 1_000_000.0
			// The discount value is a percent, and the shown price is the one after the discount,
			// so dividing by (1 - discount / 100) gives the full price. For example, 4.99 with a
			// discount of 20 gives 4.99 / 0.8 = 6.2375. A discount of 100 makes the divisor zero.
			val discountMultiplier = 1 - (discount.value / 100f)
			val discountedPrice = originalPriceFromAmount / discountMultiplier
			
			val templateResult: Result<FullPrice> = try {
				val trimmedPrice = trimToDigits(productPrice.price)
				val formatter = createPriceFormat(productPrice)
				val directFormatPrice = formatter
					.format(originalPriceFromAmount)
				// The template is used only if it parses and re-formats the store's own digits
				// exactly. Otherwise the currency-based fallback below is used.
				if (formatter.parse(trimmedPrice).toFloat() == originalPriceFromAmount.toFloat() &&
					directFormatPrice == trimmedPrice
				) {
					val discountedFormatPrice = formatter
						.format(discountedPrice)
					// Only the digit run is swapped, so the currency symbol and spacing of the
					// store string are kept.
					val resultPrice = productPrice.price
						.replace(trimmedPrice, discountedFormatPrice)
					
					Result.success(
						FullPrice(
							priceMicroAmount = (discountedPrice * 1_000_000).toLong(),
							price = resultPrice
						)
					)
				} else {
					Result.failure(Exception("Cannot create price formatter"))
				}
			} catch (e: Exception) {
				Result.failure(e)
			}
			
			// Fallbacks run in order: template, then a plain currency format, then the raw Double
			// text with no currency.
			return templateResult.getOrElse { templateError ->
				Logger.log("price = ${productPrice.price}")
				Logger.nonFatal(Exception("Cannot find price formatter: template price", templateError))
				
				val currencyResult: Result<FullPrice> = try {
					val formatter = DecimalFormat().apply {
						currency = Currency.getInstance(productPrice.currencyCode)
					}
					val discountedFormatPrice = formatter
						.format(discountedPrice)
					
					Result.success(
						FullPrice(
							priceMicroAmount = (discountedPrice * 1_000_000).toLong(),
							price = discountedFormatPrice
						)
					)
				} catch (e: Exception) {
					Result.failure(e)
				}
				
				currencyResult.getOrElse { currencyError ->
					Logger.log("price = ${productPrice.price}, currencyCode = ${productPrice.currencyCode}")
					Logger.nonFatal(Exception("Cannot count full price for template price", currencyError))
					
					FullPrice(
						priceMicroAmount = (1_000_000 * discountedPrice).toLong(),
						price = discountedPrice.toString()
					)
				}
			}
		}
		
		data class PriceInfo(
			var price: String,
			val priceMicroAmount: Long,
			val currencyCode: String,
		)

		data class FullPrice(
			val priceMicroAmount: Long,
			val price: String,
		)
	}

	private sealed class LoadState {
		data class Loaded(val shopConfig: ShopConfig): LoadState()
		data class Error(val throwable: Throwable): LoadState()
	}
}

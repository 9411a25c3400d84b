/*
 * Converts filters between the saved form the app edits (a FilterSaveModel holding
 * SelectedFilterIdsModel entries) and the FilterItem list sent with a query. The two web readers
 * turn FilterOptionsModel arrays into save models. Each picks a UI type from the type code, and
 * for text also from the operator, then packs values into selection entries in a fixed order per
 * type. getFilterItemsForFilterTobeApplied reads those save models back. For each UI type it picks
 * a column through a getSearchProperty helper, qualifies it for the report center and hands it to
 * the matching build method. Captions carry a "widgetfilter|", "reportfilter|" or "screenfilter|"
 * prefix, which the readers split on "|" to recover range labels. Several steps write into the
 * FilterOptionsModel they receive, so those changes stay on the caller's model.
 */
package com.jalvovex.core.ui.filter.utils

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.CustomFieldType
import com.jalvovex.core.global.Enums.CustomFieldType.Numeric
import com.jalvovex.core.global.Enums.CustomFieldType.NumericUpDown
import com.jalvovex.core.global.Enums.CustomFieldType.SingleSelectDropdown
import com.jalvovex.core.global.Enums.CustomFieldType.Text
import com.jalvovex.core.global.Enums.CustomFieldType.TextRange
import com.jalvovex.core.global.Enums.CustomFieldType.TextboxWihoutAutoComplete
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction
import com.jalvovex.core.model.apifilter.FilterItem.Operator
import com.jalvovex.core.model.filter.ColumnOption
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity.FilterMode
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import org.joda.time.DateTime

/**
 * Holds no state of its own; results depend only on the arguments, though some methods change the
 * models passed in.
 */
object FilterUtils {
	/**
	 * Returns one FilterItem per saved filter whose UI type has a branch below. Types reaching the
	 * else branch add nothing, so the result can be shorter than the input. isReportCenter must be
	 * non-null in every branch except Numeric. Each branch also needs a non-null search property,
	 * or it fails at the !! when building.
	 */
	@JvmStatic
	fun getFilterItemsForFilterTobeApplied(
		filterTobeApplied: ArrayList<FilterSaveModel>,
		isReportCenter: Boolean?,
		isFromDashboard: Boolean?
	): ArrayList<FilterItem> {
		val filterItems = ArrayList<FilterItem>()

		for (savedFilter in filterTobeApplied) {
			// The stored type code has no range variant for text. A Text filter therefore becomes
			// TextRange when its save model is in range mode, as set by getUiType or
			// getWebFilterSaveModels.
			var uiType = CustomFieldType.fromCode(savedFilter.filterOptionsModel.type)
			if (uiType == Text) {
				uiType = if (savedFilter.filterMode === FilterMode.range) {
					TextRange
				} else {
					Text
				}
			}
			val fom = savedFilter.filterOptionsModel
			val columnOptions = fom.columnOptions
			var searchProperty: String?

			when (uiType) {
				Text -> {
					searchProperty =
						getSearchPropertyForIndividualType(columnOptions, isReportCenter)

					// In the report center the helper's column is qualified as alias.column; for
					// example, alias "t" and column "Name" give "t.Name". With no alias, the first
					// column option's report name is used instead, whatever column the helper
					// chose.
					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}

					filterItems.add(
						buildFilterItemForIndividual(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID,
							fom,
							isReportCenter
						)
					)
				}
				// The textbox type looks its column up among isDefault options rather than
				// isDefaultDiscrete ones. It is built as a single equal-to value.
				TextboxWihoutAutoComplete -> {
					searchProperty =
						getSearchPropertyForIndividualTextType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}
					filterItems.add(
						buildFilterItemForText(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							isReportCenter,
							fom
						)
					)
				}
				// Enum uses the same individual builder as Text, so every selected guid is sent as
				// a discrete value under the saved operator. Only the column lookup differs: it
				// uses isDefault.
				CustomFieldType.Enum -> {
					searchProperty =
						getSearchPropertyForIndividualEnumType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}

					filterItems.add(
						buildFilterItemForIndividual(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID,
							fom,
							isReportCenter
						)
					)
				}
				// A single-select dropdown sends only its first selected guid, always as equal-to.
				SingleSelectDropdown -> {
					searchProperty =
						getSearchPropertyForIndividualEnumType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}

					filterItems.add(
						buildFilterItemForSingleSelectionEnum(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							fom
						)
					)
				}
				TextRange -> {
					// Unless it is NotInRange, the operator is forced to Range on the saved model
					// itself before building, because buildFilterItemForRange reads fom.operator.
					// The change stays on the model after this call.
					if (Operator.fromCode(savedFilter.filterOptionsModel.operator) != Operator.NotInRange) {
						savedFilter.filterOptionsModel.operator = Operator.Range.code
					}
					searchProperty = getSearchPropertyForRangeType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}
					filterItems.add(
						buildFilterItemForRange(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID,
							fom,
							isReportCenter
						)
					)
				}
				// Dates need three selections in this order: from, to, then time period. Both web
				// readers build them that way.
				CustomFieldType.Date -> {
					searchProperty = getSearchPropertyForRangeType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}

					filterItems.add(
						buildFilterItemForDateRange(
							searchProperty!!,
							savedFilter.selectedModelIds,
							isReportCenter,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID,
							fom
						)
					)
				}
				// Unlike the other branches, Numeric gets no report-center qualification, so the
				// helper's column name is used as is.
				Numeric -> {
					searchProperty = getSearchPropertyForRangeType(columnOptions, isReportCenter)

					filterItems.add(
						buildFilterItemForNumeric(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID,
							fom
						)
					)
				}
				// NumericUpDown ignores the saved operator and conjunction, because the builder
				// fixes equal-to and AND.
				NumericUpDown -> {
					searchProperty = getSearchPropertyForRangeType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}

					filterItems.add(
						buildFilterItemForNumericUpDown(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							isFromDashboard,
							savedFilter.filterOptionsModel.filter_ID
						)
					)
				}
				// Boolean looks its column up among isDefault options first and falls back to
				// isDefaultDiscrete.
				CustomFieldType.Boolean -> {
					searchProperty =
						getSearchPropertyForIndividualBooleanType(columnOptions, isReportCenter)

					if (isReportCenter!!) {
						searchProperty = if (savedFilter.filterOptionsModel.tableAlias == null) {
							savedFilter.filterOptionsModel.columnOptions[0].reportFieldName
						} else {
							savedFilter.filterOptionsModel.tableAlias + "." + searchProperty
						}
					}


					filterItems.add(
						buildFilterItemForBoolean(
							searchProperty!!,
							savedFilter.selectedModelIds,
							uiType,
							fom,
							isFromDashboard
						)
					)
				}
				else -> {}
			}
		}
		return filterItems
	}

	/**
	 * Builds a discrete-values item in which each selected guid, in selection order, becomes one
	 * value tested by the saved operator. The item is a sibling when the saved conjunction is the
	 * OR code. Start and end are passed empty, so the caption carries only the module prefix, e.g.
	 * "screenfilter|" off the dashboard and outside the report center. An empty selection gives an
	 * empty value list.
	 */
	private fun buildFilterItemForIndividual(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		isFromDashBoard: Boolean?,
		filterId: String,
		fom: FilterOptionsModel,
		isReportCenter: Boolean
	): FilterItem {
		val selectedIds = ArrayList<String>()

		for (selectedModelId in selectedModelIds) {
			selectedIds.add(selectedModelId.guid)
		}

		return FilterItem()
			.withIsSibling(fom.conjunction == Conjunction.OR.code)
			.withFilterID(filterId)
			.withCaption(getFilterCaptionForModule(isFromDashBoard, "", "", isReportCenter))
			.withValueType(uiType.name)
			.withConjunction(Conjunction.fromCode(fom.conjunction))
			.withOperatorFieldStartEndValueAndDiscreetValues(
				searchProperty, Operator.fromCode(fom.operator), selectedIds
			)
	}

	/**
	 * Reads only the first selected guid, so at least one selection is required. The saved
	 * operator and conjunction are replaced by equal-to and AND. The caption is the saved one, not
	 * a module caption.
	 */
	@JvmStatic
	private fun buildFilterItemForSingleSelectionEnum(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		fom: FilterOptionsModel
	): FilterItem {

		val selectedIds = ArrayList<String>()

		for (selectedModelId in selectedModelIds) {
			selectedIds.add(selectedModelId.guid)
		}

		return FilterItem()
			.withIsSibling(false)
			.withValueType(uiType.name)
			.withFilterID(fom.filter_ID)
			.withCaption(fom.caption)
			.withConjunction(Conjunction.AND)
			.withOperatorFieldStartEndValue(
				searchProperty, Operator.EqualTo, selectedIds[0].toString(), null
			)
	}

	@JvmStatic
	private fun buildFilterItemForBoolean(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		fom: FilterOptionsModel,
		isFromDashboard: Boolean?
	): FilterItem {
		// A selection counts as true when its name is "true", its guid is "1", or its guid is "0"
		// under the not-equal-to operator (a filter saved as field not equal to 0). True is sent
		// as field not equal to 0, and anything else as field equal to 0. This needs at least one
		// selected entry.
		val selectedBool: Boolean =
			((selectedModelIds[0].name != null && selectedModelIds[0].name.equals(
				"true", true
			)) || (selectedModelIds[0].guid != null && selectedModelIds[0].guid.equals(
				"0", true
			) && fom.operator == Operator.NotEqualTo.code) || (selectedModelIds[0].guid != null && selectedModelIds[0].guid.equals("1", true)))

		// Both outcomes compare the field with "0", so true means "not zero"; the selection's own
		// value is never sent.
		val operatorToSet: Operator
		operatorToSet = if (selectedBool) {
			Operator.NotEqualTo
		} else {
			Operator.EqualTo
		}

		// The caption is built with the report-center flag off, so away from the dashboard it is
		// always "screenfilter|".
		return FilterItem()
			.withIsSibling(false)
			.withValueType(uiType.name)
			.withFilterID(fom.filter_ID)
			.withCaption(getFilterCaptionForModule(isFromDashboard, "", "", false))
			.withConjunction(Conjunction.fromCode(fom.conjunction))
			.withOperatorFieldStartEndValue(searchProperty, operatorToSet, "0", null)
	}

	/**
	 * Sends the first selected guid as an equal-to match, so one selection is required and the
	 * saved operator is not used. The conjunction is set twice, and the value read from the saved
	 * model is applied last.
	 */
	private fun buildFilterItemForText(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		isFromDashboard: Boolean?,
		isReportCenter: Boolean,
		fom: FilterOptionsModel
	): FilterItem {

		return FilterItem()
			.withIsSibling(false)
			.withValueType(uiType.name)
			.withConjunction(Conjunction.AND)
			.withCaption(getFilterCaptionForModule(isFromDashboard, "", "", isReportCenter))
			.withFilterID(fom.filter_ID)
			.withConjunction(Conjunction.fromCode(fom.conjunction))
			.withOperatorFieldStartEndValue(
				searchProperty, Operator.EqualTo, selectedModelIds[0].guid.toString(), null
			)
	}

	/**
	 * Needs at least two selections: entry 0 holds the start value (guid) and its label (name),
	 * entry 1 the end. The labels feed the caption: names "A" and "M" off the dashboard give
	 * "screenfilter|A|M", while an empty end name leaves "screenfilter|A". The operator comes from
	 * the saved model, which the caller has set to Range unless it was NotInRange.
	 */
	@JvmStatic
	private fun buildFilterItemForRange(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		isFromDashBoard: Boolean?,
		filterId: String,
		fom: FilterOptionsModel,
		isReportCenter: Boolean
	): FilterItem {

		return FilterItem()
			.withIsSibling(fom.conjunction == Conjunction.OR.code)
			.withValueType(uiType.name)
			.withCaption(
				getFilterCaptionForModule(
					isFromDashBoard,
					selectedModelIds[0].name,
					selectedModelIds[1].name,
					isReportCenter
				)
			)
			.withFilterID(filterId)
			.withConjunction(Conjunction.fromCode(fom.conjunction))
			.withOperatorFieldStartEndValue(
				searchProperty,
				Operator.fromCode(fom.operator),
				selectedModelIds[0].guid,
				selectedModelIds[1].guid
			)
	}

	/**
	 * Needs one selection, whose guid is both the value and the caption start. For example, "5" on
	 * a dashboard gives the caption "widgetfilter|5". The end value is an empty string and the
	 * operator is always equal-to.
	 */
	@JvmStatic
	private fun buildFilterItemForNumericUpDown(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		isFromDashBoard: Boolean?,
		filterId: String
	): FilterItem {
		return FilterItem()
			.withIsSibling(false)
			.withValueType(uiType.name)
			.withCaption(
				getFilterCaptionForModule(
					isFromDashBoard, selectedModelIds[0].guid, "", false
				)
			)
			.withFilterID(filterId)
			.withConjunction(Conjunction.AND)
			.withOperatorFieldStartEndValue(
				searchProperty, Operator.EqualTo, selectedModelIds[0].guid, ""
			)
	}

	/**
	 * Same shape as the up-down builder, except that the operator comes from the saved model, so
	 * comparisons other than equality are possible.
	 */
	@JvmStatic
	private fun buildFilterItemForNumeric(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		uiType: CustomFieldType,
		isFromDashBoard: Boolean?,
		filterId: String,
		fom: FilterOptionsModel
	): FilterItem {
		return FilterItem()
			.withIsSibling(false)
			.withValueType(uiType.name)
			.withCaption(
				getFilterCaptionForModule(
					isFromDashBoard, selectedModelIds[0].guid, "", false
				)
			)
			.withFilterID(filterId)
			.withConjunction(Conjunction.AND)
			.withOperatorFieldStartEndValue(
				searchProperty, Operator.fromCode(fom.operator), selectedModelIds[0].guid, ""
			)
	}

	@JvmStatic
	private fun buildFilterItemForDateRange(
		searchProperty: String?,
		selectedModelIds: ArrayList<SelectedFilterIdsModel>,
		isReportCenter: Boolean,
		uiType: CustomFieldType,
		isFromDashBoard: Boolean?,
		filterId: String,
		fom: FilterOptionsModel
	): FilterItem {
		val startValue: String
		val endValue: String

		if (isReportCenter) {
			// The report center gets the dates re-printed in the core date format
			startValue =
				DateUtils.printAsCoreFormattedString(DateTime(DateUtils.tryToParseCoreFormattedDate(
					selectedModelIds[0].guid
				)))
			endValue = DateUtils.printAsCoreFormattedString(DateTime(
				DateUtils.tryToParseCoreFormattedDate(
					selectedModelIds[1].guid
				)
			))

		} else {
			// Outside the report center the stored date strings pass through unchanged.
			startValue = selectedModelIds[0].guid
			endValue = selectedModelIds[1].guid
		}

		// Entry 2 holds the time-period code as its guid. When that entry has no name, the caption
		// label is looked up from the code, which must then parse as an Int or toInt throws.
		// getWebFilterSaveModels leaves this name empty, so its dates always take the lookup.
		val time: String = selectedModelIds[2].guid
		val timeName: String =
			if (selectedModelIds[2].name.isNullOrEmpty()) Enums.FilterTimePeriod.fromCodeString(
				time.toInt()
			) else selectedModelIds[2].name

		// The time period travels in its own field, and the caption shows only the period label,
		// not the dates.
		return FilterItem()
			.withValueType(uiType.name)
			.withTimePeriod(time)
			.withFilterID(filterId)
			.withIsSibling(false)
			.withConjunction(Conjunction.fromCode(fom.conjunction))
			.withCaption(getFilterCaptionForModule(isFromDashBoard, timeName, "", isReportCenter))
			.withOperatorFieldStartEndValue(
				searchProperty, Operator.fromCode(fom.operator), startValue, endValue
			)
	}

	/**
	 * Returns the column of the last option flagged isDefaultDiscrete: its report name in the
	 * report center, its search name elsewhere. Returns null when no option is flagged.
	 * isReportCenter is dereferenced only when a match is found.
	 */
	@JvmStatic
	private fun getSearchPropertyForIndividualType(
		columnOptions: List<ColumnOption>,
		isReportCenter: Boolean?
	): String? {
		var searchProperty: String? = null

		for (columnOption in columnOptions) {
			if (columnOption.isDefaultDiscrete) {
				searchProperty = if (isReportCenter!!) {
					columnOption.reportFieldName
				} else {
					columnOption.searchFieldName
				}
			}
		}

		return searchProperty
	}

	/**
	 * Same lookup keyed on isDefault; used for Enum and single-select dropdowns.
	 */
	@JvmStatic
	private fun getSearchPropertyForIndividualEnumType(
		columnOptions: List<ColumnOption>,
		isReportCenter: Boolean?
	): String? {
		var searchProperty: String? = null

		for (columnOption in columnOptions) {
			if (columnOption.isDefault) {
				searchProperty = if (isReportCenter!!) {
					columnOption.reportFieldName
				} else {
					columnOption.searchFieldName
				}
			}
		}

		return searchProperty
	}

	/**
	 * Tries isDefault options first. If that leaves null, either because no option matches or
	 * because the chosen name is null, it repeats the lookup over isDefaultDiscrete options.
	 */
	@JvmStatic
	private fun getSearchPropertyForIndividualBooleanType(
		columnOptions: List<ColumnOption>,
		isReportCenter: Boolean?
	): String? {
		var searchProperty: String? = null

		for (columnOption in columnOptions) {
			if (columnOption.isDefault) {
				searchProperty = if (isReportCenter!!) {
					columnOption.reportFieldName
				} else {
					columnOption.searchFieldName
				}
			}
		}

		if (searchProperty == null) {
			for (columnOption in columnOptions) {
				if (columnOption.isDefaultDiscrete) {
					searchProperty = if (isReportCenter!!) {
						columnOption.reportFieldName
					} else {
						columnOption.searchFieldName
					}
				}
			}
		}

		return searchProperty
	}

	/**
	 * Same isDefault lookup as the enum helper, used for the textbox type.
	 */
	@JvmStatic
	private fun getSearchPropertyForIndividualTextType(
		columnOptions: List<ColumnOption>,
		isReportCenter: Boolean?
	): String? {
		var searchProperty: String? = null

		for (columnOption in columnOptions) {
			if (columnOption.isDefault) {
				searchProperty = if (isReportCenter!!) {
					columnOption.reportFieldName
				} else {
					columnOption.searchFieldName
				}
			}
		}

		return searchProperty
	}

	/**
	 * isDefault lookup shared by ranges, dates and both numeric types.
	 */
	@JvmStatic
	private fun getSearchPropertyForRangeType(
		columnOptions: List<ColumnOption>,
		isReportCenter: Boolean?
	): String? {
		var searchProperty: String? = null

		for (columnOption in columnOptions) {
			if (columnOption.isDefault) {
				searchProperty = if (isReportCenter!!) {
					columnOption.reportFieldName
				} else {
					columnOption.searchFieldName
				}
			}
		}

		return searchProperty
	}

	/**
	 * Reads dashboard filters from the web into save models; a null or empty array gives an empty
	 * list. A model is kept when its caption is non-empty and not the text "null"
	 * (case-insensitive), or when default is true. Because && binds tighter than ||, default alone
	 * is enough. Kept models are used by reference and written to: null from/to values become "".
	 */
	@JvmStatic
	fun getWebFilterDashSaveModels(filterOptionsModelsDownloadedFromWeb: Array<FilterOptionsModel>?): ArrayList<FilterSaveModel> {
		val filterSaveModels = ArrayList<FilterSaveModel>()

		if (filterOptionsModelsDownloadedFromWeb != null &&
			filterOptionsModelsDownloadedFromWeb.isNotEmpty()
		) {

			for (fom in filterOptionsModelsDownloadedFromWeb) {
				val filterSaveModel = FilterSaveModel()
				val selectedFilterIdsModels = ArrayList<SelectedFilterIdsModel>()

				if (fom.caption != null && !fom.caption.equals("", true)
					&& !fom.caption.equals("null", true)
					|| (fom.default == true)
				) {
					filterSaveModel.filterOptionsModel = fom
					filterSaveModel.useFilter = true
					// getUiType also sets the save model's filter mode.
					// getFilterItemsForFilterTobeApplied later reads that mode to tell Text from
					// TextRange.
					val uiType = getUiType(fom, filterSaveModel)

					if (fom.filterValueFrom == null) {
						fom.filterValueFrom = ""
					}

					if (fom.filterValueTo == null) {
						fom.filterValueTo = ""
					}

					when (uiType) {
						Text -> {
							// Each discrete value becomes one selection holding only a guid. With
							// no discrete values the list stays empty and the filter is dropped
							// below.
							fom.discreteValues?.forEach { discreteValue ->
								val selectedFilterIdsModel = SelectedFilterIdsModel()
								selectedFilterIdsModel.guid = discreteValue
								selectedFilterIdsModels.add(selectedFilterIdsModel)
							}
						}
						CustomFieldType.Enum -> {
							fom.discreteValues?.forEach { discreteValue ->
								val selectedFilterIdsModel = SelectedFilterIdsModel()
								selectedFilterIdsModel.guid = discreteValue
								selectedFilterIdsModels.add(selectedFilterIdsModel)
							}
						}
						TextRange -> {
							val caption: String?
							val rangeTo: String?
							val filterValueFrom = fom.filterValueFrom
							val filterValueTo = fom.filterValueTo

							// Range labels are recovered from a caption in the
							// getFilterCaptionForModule form: "widgetfilter|10|20" splits into
							// three parts, giving labels "10" and "20". Trailing empty parts are
							// dropped first, so "widgetfilter|10|" has two parts and the raw
							// from/to values become the labels.
							if (fom.caption != null) {
								val splitcaptioncount =
									fom.caption.split("|").dropLastWhile { it.isEmpty() }
										.toTypedArray()
								if (splitcaptioncount.size > 2) {
									caption = fom.caption.split("|").dropLastWhile { it.isEmpty() }
										.toTypedArray()[1]
									rangeTo = fom.caption.split("|").dropLastWhile { it.isEmpty() }
										.toTypedArray()[2]
								} else {
									caption = fom.filterValueFrom
									rangeTo = fom.filterValueTo
								}
							} else {
								caption = fom.filterValueFrom
								rangeTo = fom.filterValueTo
							}

							val selectedFilterIdsModel = SelectedFilterIdsModel()
							// Entry order matters: buildFilterItemForRange reads index 0 as the
							// start and index 1 as the end.
							selectedFilterIdsModel.guid = filterValueFrom
							selectedFilterIdsModel.name = caption
							val selectedFilterIdsModel3 = SelectedFilterIdsModel()
							selectedFilterIdsModel3.guid = filterValueTo
							selectedFilterIdsModel3.name = rangeTo
							selectedFilterIdsModels.add(selectedFilterIdsModel)
							selectedFilterIdsModels.add(selectedFilterIdsModel3)
						}
						CustomFieldType.Date -> {
							val filterValueFrom = fom.filterValueFrom
							val filterValueTo = fom.filterValueTo
							// Without a saved period, the time entry defaults to the all-dates
							// code.
							var time = Enums.FilterTimePeriod.allDates.code.toString()

							if (fom.timePeriod != null) {
								time = fom.timePeriod.toString()
							}

							val selectedFilterIdsModel1 = SelectedFilterIdsModel()
							selectedFilterIdsModel1.guid = filterValueFrom
							selectedFilterIdsModel1.name = "from"

							val selectedFilterIdsModel2 = SelectedFilterIdsModel()
							selectedFilterIdsModel2.guid = filterValueTo
							selectedFilterIdsModel2.name = "to"

							val selectedFilterIdsModel3 = SelectedFilterIdsModel()
							selectedFilterIdsModel3.guid = time
							// The label is the caption with its "widgetfilter|" prefix and any
							// "screenfilter" text removed, e.g. "widgetfilter|X" becomes "X". With
							// no caption the label is "All Dates".
							if (fom.caption != null) {
								selectedFilterIdsModel3.name =
									fom.caption.replace("widgetfilter|", "")
										.replace("screenfilter", "")
							} else {
								selectedFilterIdsModel3.name = "All Dates"
							}

							// The order from, to, time matches the indexes
							// buildFilterItemForDateRange reads.
							selectedFilterIdsModels.add(selectedFilterIdsModel1)
							selectedFilterIdsModels.add(selectedFilterIdsModel2)
							selectedFilterIdsModels.add(selectedFilterIdsModel3)
						}
						Numeric -> {
							val filterValueFrom = fom.filterValueFrom
							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = filterValueFrom
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
						CustomFieldType.Boolean -> {
							val filterValueFrom = fom.filterValueFrom
							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = filterValueFrom
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
						SingleSelectDropdown -> {
							// An empty value is written back to the model as "0", so the dropdown
							// always has a guid to send.
							if (fom.filterValueFrom.equals("")) {
								fom.filterValueFrom = "0"
							}

							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = fom.filterValueFrom
							selectedFilterIdsModel.name = fom.filterName
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
						NumericUpDown -> {
							val filterValueFrom = fom.filterValueFrom
							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = filterValueFrom
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
						else -> {}
					}
					// Only filters that produced at least one selection are returned, keyed by
					// filter_ID. TextboxWihoutAutoComplete and any type not listed above never
					// produce one.
					if (selectedFilterIdsModels.size != 0) {
						filterSaveModel.selectedModelIds = selectedFilterIdsModels
						filterSaveModel.filterGuid = fom.filter_ID
						filterSaveModels.add(filterSaveModel)
					}
				}
			}
		}
		return filterSaveModels
	}

	/**
	 * Resolves the UI type from the type code. For Text, operator In keeps Text in individual
	 * mode, and any other operator gives TextRange in range mode; the mode is written onto the
	 * save model. Other types come back as resolved, with the filter mode untouched.
	 */
	private fun getUiType(
		filterOptionsModel: FilterOptionsModel, filterSaveModel: FilterSaveModel
	): CustomFieldType? {
		var uiType = CustomFieldType.fromCode(filterOptionsModel.type)

		if (uiType == Text) {
			if (Operator.fromCode(filterOptionsModel.operator) == Operator.In) {
				uiType = Text
				filterSaveModel.filterMode = FilterMode.individual
			} else {
				uiType = TextRange
				filterSaveModel.filterMode = FilterMode.range
			}
		}
		return uiType
	}

	/**
	 * Reads screen filters from the web. Unlike the dashboard reader, it needs a non-null array
	 * and keeps a model when any of caption, timePeriod, discreteValues or filterValueFrom is set.
	 * It does not rewrite the model's values.
	 */
	@JvmStatic
	fun getWebFilterSaveModels(filterOptionsModelsDownloadedFromWeb: Array<FilterOptionsModel>): ArrayList<FilterSaveModel> {
		val filterSaveModels = ArrayList<FilterSaveModel>()

		for (fom in filterOptionsModelsDownloadedFromWeb) {
			if (fom.caption != null || fom.timePeriod != null || fom.discreteValues != null || fom.filterValueFrom != null) {
				val filterSaveModel = FilterSaveModel()
				filterSaveModel.filterOptionsModel = fom
				filterSaveModel.useFilter = true
				var uiType = CustomFieldType.fromCode(fom.type)

				// Both text types are resolved by operator: In and NotIn give individual Text, and
				// anything else, NotInRange included, gives TextRange. A TextboxWihoutAutoComplete
				// filter read here is therefore never built with its own type.
				if (uiType == Text || uiType == TextboxWihoutAutoComplete) {
					if (Operator.fromCode(fom.operator) == Operator.In) {
						uiType = Text
						filterSaveModel.filterMode = FilterMode.individual
					} else if (Operator.fromCode(fom.operator) == Operator.NotIn) {
						uiType = Text
						filterSaveModel.filterMode = FilterMode.individual
					} else if (Operator.fromCode(fom.operator) == Operator.NotInRange) {
						uiType = TextRange
						filterSaveModel.filterMode = FilterMode.range
					} else {
						uiType = TextRange
						filterSaveModel.filterMode = FilterMode.range
					}
				}

				val selectedFilterIdsModels = ArrayList<SelectedFilterIdsModel>()

				when (uiType) {
					Text -> {
						// Iterates discreteValues directly, so a Text or Enum model is expected to
						// carry that list.
						for (discreteVal in fom.discreteValues) {
							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = discreteVal
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
					}
					CustomFieldType.Enum -> {
						for (discreteVal in fom.discreteValues) {
							val selectedFilterIdsModel = SelectedFilterIdsModel()
							selectedFilterIdsModel.guid = discreteVal
							selectedFilterIdsModels.add(selectedFilterIdsModel)
						}
					}
					TextRange -> {
						val filterValueFrom = fom.filterValueFrom
						val filterValueTo = fom.filterValueTo

						// Labels stay empty unless the caption splits into more than two parts, in
						// which case parts 1 and 2 are used; e.g. "screenfilter|1|9" gives "1" and
						// "9".
						var caption: String? = ""
						var rangeTo: String? = ""

						if (fom.caption != null) {
							val splitcaptioncount =
								fom.caption.split("|").dropLastWhile { it.isEmpty() }.toTypedArray()

							if (splitcaptioncount.size > 2) {
								caption = fom.caption.split("|").dropLastWhile { it.isEmpty() }
									.toTypedArray()[1]
								rangeTo = fom.caption.split("|").dropLastWhile { it.isEmpty() }
									.toTypedArray()[2]
							}
						}

						val selectedFilterIdsModel1 = SelectedFilterIdsModel()
						selectedFilterIdsModel1.guid = filterValueFrom
						selectedFilterIdsModel1.name = caption

						val selectedFilterIdsModel2 = SelectedFilterIdsModel()
						selectedFilterIdsModel2.guid = filterValueTo
						selectedFilterIdsModel2.name = rangeTo

						selectedFilterIdsModels.add(selectedFilterIdsModel1)
						selectedFilterIdsModels.add(selectedFilterIdsModel2)
					}
					CustomFieldType.Date -> {
						val filterValueFrom = fom.filterValueFrom
						val filterValueTo = fom.filterValueTo

						val selectedFilterIdsModel1 = SelectedFilterIdsModel()
						selectedFilterIdsModel1.guid = filterValueFrom
						selectedFilterIdsModel1.name = "from"

						val selectedFilterIdsModel2 = SelectedFilterIdsModel()
						selectedFilterIdsModel2.guid = filterValueTo
						selectedFilterIdsModel2.name = "to"

						val selectedFilterIdsModel3 = SelectedFilterIdsModel()
						// timePeriod must be set for dates. The empty name below makes
						// buildFilterItemForDateRange look the label up from this code.
						selectedFilterIdsModel3.guid = fom.timePeriod!!.toString()
						selectedFilterIdsModel3.name = ""

						selectedFilterIdsModels.add(selectedFilterIdsModel1)
						selectedFilterIdsModels.add(selectedFilterIdsModel2)
						selectedFilterIdsModels.add(selectedFilterIdsModel3)
					}
					CustomFieldType.Boolean -> {
						val filterValueFrom = fom.filterValueFrom
						val selectedFilterIdsModel = SelectedFilterIdsModel()
						selectedFilterIdsModel.guid = filterValueFrom
						selectedFilterIdsModels.add(selectedFilterIdsModel)
					}
					else -> {}
				}

				// Numeric, NumericUpDown and single-select models have no branch here, so they end
				// with no selections and are left out.
				if (selectedFilterIdsModels.size != 0) {
					filterSaveModel.selectedModelIds = selectedFilterIdsModels
					filterSaveModel.filterGuid = fom.filter_ID
					filterSaveModels.add(filterSaveModel)
				}
			}
		}
		return filterSaveModels
	}

	/**
	 * Returns GET when the model names an enum and POST otherwise; an empty enum name counts as no
	 * enum.
	 */
	@JvmStatic
	fun getHttpMethodForFilterItemsFetch(filterOptionModel: FilterOptionsModel): String {
		return if (!filterOptionModel.enumName.isNullOrEmpty()) "GET" else "POST"
	}

	/**
	 * Builds "<prefix>|<start>" and appends "|<end>" only when end is non-empty; a null start or
	 * end counts as empty. The dashboard prefix takes precedence over the report-center one, and
	 * isFromDashBoard must be non-null. Examples: dashboard with "10" and "20" gives
	 * "widgetfilter|10|20"; report center with "5" and "" gives "reportfilter|5"; neither, with
	 * both values empty, gives "screenfilter|".
	 */
	@JvmStatic
	fun getFilterCaptionForModule(
		isFromDashBoard: Boolean?, startValue: String?, endValue: String?, isReportCenter: Boolean
	): String {
		var filterCaption = ""

		val sValue: String? = startValue ?: ""
		val eValue: String? = endValue ?: ""

		when {
			isFromDashBoard!! -> {
				filterCaption = "widgetfilter|"

				if (!filterCaption.equals("", true)) {
					filterCaption = "widgetfilter|" + sValue
				}

				if (!eValue.equals("", true)) {
					filterCaption += "|" + eValue
				}
			}
			isReportCenter -> {
				filterCaption = "reportfilter|"

				if (!filterCaption.equals("", true)) {
					filterCaption = "reportfilter|$sValue"
				}

				if (!eValue.equals("", true)) {
					filterCaption += "|" + eValue
				}
			}
			else -> {
				filterCaption = "screenfilter|"

				if (!filterCaption.equals("", true)) {
					filterCaption = "screenfilter|" + sValue
				}

				if (!eValue.equals("", true)) {
					filterCaption += "|" + eValue
				}
			}
		}
		return filterCaption
	}
}

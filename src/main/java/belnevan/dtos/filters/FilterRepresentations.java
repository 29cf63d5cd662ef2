/*
 * Holds the filter selections a report request carries: each FilterSelection pairs a filter name
 * with its chosen values and is read through its Lombok builder. JSON keys stay camelCase, and
 * unknown keys are skipped.
 */
package belnevan.dtos.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.Builder;
import lombok.Value;

public interface FilterRepresentations {

    /**
     * One filter the caller selected, such as "buyer", and the values selected for it.
     */
    @Builder
    @Value
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = FilterSelection.FilterSelectionBuilder.class)
    class FilterSelection<T> {

        String filterName;

        List<T> selectedValues;

        /**
         * An empty withPrefix matches Lombok's unprefixed builder methods, such as
         * filterName(...).
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class FilterSelectionBuilder<T> {

        }
    }
}

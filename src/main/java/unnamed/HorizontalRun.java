/*
 * Solves the horizontal part of a ConstraintWidget within a dependency graph. apply turns resolved
 * neighbour nodes into this run's start, end and width, and applyToWidget later copies a resolved
 * start into widget.x. Run type 3 is passed to updateRunCenter. For every other run type, an
 * unresolved width with behavior 3 is first derived from a parent percentage (default width 2) or
 * from the dimension ratio (default width 3), which can also resolve the vertical run's height.
 * After that, start and end are placed between their targets. clear and reset undo resolution
 * before another pass.
 */
package unnamed;

import java.util.ArrayList;

public final class HorizontalRun extends WidgetRun {
  /**
   * Scratch pair written by computeRatioSize and read right after each call; every instance shares
   * this one array, so its values only hold until the next call.
   */
  public static final int[] ratioSize = new int[2];

  /**
   * Fits a size of the given ratio into the box x1..x2 / y1..y2. Side 0 keeps the height,
   * side 1 keeps the width, side -1 takes whichever of the two fits.
   */
  public static void computeRatioSize(int[] dimensions, int x1, int x2, int y1, int y2, float ratio, int side) {
    int width = x2 - x1;
    int height = y2 - y1;
    if (side != -1) {
      if (side == 0) {
        dimensions[0] = (int) (height * ratio + 0.5F);
        dimensions[1] = height;
        return;
      }
      // Side 1 multiplies the width by the ratio, so width 200 and ratio 1.5 give height 300; a
      // side other than -1, 0 or 1 writes nothing at all.
      if (side == 1) {
        dimensions[0] = width;
        dimensions[1] = (int) (width * ratio + 0.5F);
        return;
      }
    } else {
      // Side -1 tries the full height first. In a 200 by 100 box with ratio 1.5 the width is 150,
      // which fits, giving 150 by 100. In a 100 by 100 box 150 does not fit, so the width stays
      // 100 and the height becomes 67. If neither fits, dimensions keeps whatever it held before.
      int ratioWidth = (int) (height * ratio + 0.5F);
      int ratioHeight = (int) (width / ratio + 0.5F);
      if (ratioWidth <= width) {
        dimensions[0] = ratioWidth;
        dimensions[1] = height;
        return;
      }
      if (ratioHeight <= height) {
        dimensions[0] = width;
        dimensions[1] = ratioHeight;
      }
    }
  }

  @Override
  public final void apply(Dependency dependency) {
    // Run type ordinal 3 skips all sizing and positioning here and lets updateRunCenter place the
    // run from the left and right anchors.
    if (EnumUtils.ordinal(this.runType) != 3) {
      DimensionDependency dimension = this.dimension;
      boolean dimensionResolved = dimension.resolved;
      DependencyNode start = this.start;
      DependencyNode end = this.end;
      ratioBlock: {
        if (!dimensionResolved && dimensionBehavior == 3) {
          ConstraintWidget widget = this.widget;
          int defaultWidth = widget.matchConstraintDefaultWidth;
          // Default width 2 sizes from the parent (the else branch below) and 3 from the ratio;
          // any other value leaves the width to the positioning step.
          if (defaultWidth != 2) {
            if (defaultWidth == 3) {
              int defaultHeight = widget.matchConstraintDefaultHeight;
              // The size comes straight from the vertical dimension. With height 100 and ratio
              // 1.5, side -1 or 0 gives 150 and side 1 gives 67 (100 / 1.5 + 0.5); any other side
              // resolves to 0.
              if (defaultHeight != 0 && defaultHeight != 3) {
                int ratioSide = widget.dimensionRatioSide;
                int size;
                float height;
                float ratio;
                float scaled;
                if (ratioSide != -1) {
                  if (ratioSide == 1) {
                    scaled = widget.verticalRun.dimension.value / widget.dimensionRatio;
                    size = (int) (scaled + 0.5F);
                  } else if (ratioSide != 0) {
                    size = 0;
                  } else {
                    height = widget.verticalRun.dimension.value;
                    ratio = widget.dimensionRatio;
                    scaled = height * ratio;
                    size = (int) (scaled + 0.5F);
                  }
                } else {
                  height = widget.verticalRun.dimension.value;
                  ratio = widget.dimensionRatio;
                  scaled = height * ratio;
                  size = (int) (scaled + 0.5F);
                }
                dimension.resolve(size);
              } else {
                // With no usable vertical size, the ratio box is built from anchor targets, so the
                // set of connected anchors picks the case.
                WidgetRun verticalRun = widget.verticalRun;
                DependencyNode verticalStart = verticalRun.start;
                DependencyNode verticalEnd = verticalRun.end;
                boolean hasLeft = widget.left.target != null;
                boolean hasTop = widget.top.target != null;
                boolean hasRight = widget.right.target != null;
                boolean hasBottom = widget.bottom.target != null;
                int ratioSide = widget.dimensionRatioSide;
                // With all four anchors connected, an axis that is already resolved supplies its
                // own span, and the other axis supplies its target span minus margins.
                // computeRatioSize fits the box, and this width and the vertical run's height are
                // resolved together.
                if (hasLeft && hasTop && hasRight && hasBottom) {
                  float ratio = widget.dimensionRatio;
                  boolean verticalStartResolved = verticalStart.resolved;
                  ArrayList verticalStartTargets = verticalStart.targets;
                  int[] dimensions = HorizontalRun.ratioSize;
                  // Vertical already resolved: apply returns without sizing until both horizontal
                  // ends are ready to solve.
                  if (verticalStartResolved && verticalEnd.resolved) {
                    if (start.readyToSolve && end.readyToSolve) {
                      computeRatioSize(dimensions, ((DependencyNode) start.targets.get(0)).value + start.margin,
                          ((DependencyNode) end.targets.get(0)).value - end.margin,
                          verticalStart.value + verticalStart.margin, verticalEnd.value - verticalEnd.margin, ratio,
                          ratioSide);
                      dimension.resolve(dimensions[0]);
                      this.widget.verticalRun.dimension.resolve(dimensions[1]);
                      return;
                    }
                    return;
                  }
                  // Horizontal already resolved: after sizing from its own span, control still
                  // reaches the check below, which computes again from the targets once all four
                  // ends are ready.
                  if (start.resolved && end.resolved) {
                    if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                      return;
                    }
                    computeRatioSize(dimensions, start.value + start.margin, end.value - end.margin,
                        ((DependencyNode) verticalStartTargets.get(0)).value + verticalStart.margin,
                        ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                    dimension.resolve(dimensions[0]);
                    this.widget.verticalRun.dimension.resolve(dimensions[1]);
                  }
                  if (!start.readyToSolve || !end.readyToSolve || !verticalStart.readyToSolve
                      || !verticalEnd.readyToSolve) {
                    return;
                  }
                  computeRatioSize(dimensions, ((DependencyNode) start.targets.get(0)).value + start.margin,
                      ((DependencyNode) end.targets.get(0)).value - end.margin,
                      ((DependencyNode) verticalStartTargets.get(0)).value + verticalStart.margin,
                      ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin, ratio, ratioSide);
                  dimension.resolve(dimensions[0]);
                  this.widget.verticalRun.dimension.resolve(dimensions[1]);
                } else if (hasLeft && hasRight) {
                  if (!start.readyToSolve || !end.readyToSolve) {
                    return;
                  }
                  float ratio = widget.dimensionRatio;
                  int x1 = ((DependencyNode) start.targets.get(0)).value + start.margin;
                  int x2 = ((DependencyNode) end.targets.get(0)).value - end.margin;
                  // Side 1 divides the width by the ratio instead; sides other than -1, 0 and 1
                  // resolve nothing.
                  if (ratioSide != -1 && ratioSide != 0) {
                    if (ratioSide == 1) {
                      int width = getLimitedDimension(x2 - x1, 0);
                      int height = (int) (width / ratio + 0.5F);
                      int limitedHeight = getLimitedDimension(height, 1);
                      dimension.resolve(height != limitedHeight ? (int) (limitedHeight * ratio + 0.5F) : width);
                      this.widget.verticalRun.dimension.resolve(limitedHeight);
                    }
                  } else {
                    int width = getLimitedDimension(x2 - x1, 0);
                    int height = (int) (width * ratio + 0.5F);
                    int limitedHeight = getLimitedDimension(height, 1);
                    dimension.resolve(height != limitedHeight ? (int) (limitedHeight / ratio + 0.5F) : width);
                    this.widget.verticalRun.dimension.resolve(limitedHeight);
                  }
                } else if (hasTop && hasBottom) {
                  if (!verticalStart.readyToSolve || !verticalEnd.readyToSolve) {
                    return;
                  }
                  float ratio = widget.dimensionRatio;
                  int y1 = ((DependencyNode) verticalStart.targets.get(0)).value + verticalStart.margin;
                  int y2 = ((DependencyNode) verticalEnd.targets.get(0)).value - verticalEnd.margin;
                  if (ratioSide != -1) {
                    if (ratioSide == 0) {
                      int height = getLimitedDimension(y2 - y1, 1);
                      int width = (int) (height * ratio + 0.5F);
                      int limitedWidth = getLimitedDimension(width, 0);
                      int resolvedHeight = width != limitedWidth ? (int) (limitedWidth / ratio + 0.5F) : height;
                      dimension.resolve(limitedWidth);
                      this.widget.verticalRun.dimension.resolve(resolvedHeight);
                      break ratioBlock;
                    }
                    if (ratioSide != 1) {
                      break ratioBlock;
                    }
                  }
                  int height = getLimitedDimension(y2 - y1, 1);
                  int width = (int) (height / ratio + 0.5F);
                  int limitedWidth = getLimitedDimension(width, 0);
                  int resolvedHeight = width != limitedWidth ? (int) (limitedWidth * ratio + 0.5F) : height;
                  dimension.resolve(limitedWidth);
                  this.widget.verticalRun.dimension.resolve(resolvedHeight);
                }
              }
            }
          } else {
            // The width is a share of the parent's resolved width: parent 400 and percent 0.25
            // give 100. Without a parent, or before the parent's width resolves, the width stays
            // open.
            ConstraintWidget parent = widget.parent;
            if (parent != null) {
              DimensionDependency parentDimension = parent.horizontalRun.dimension;
              if (parentDimension.resolved) {
                float percent = widget.matchConstraintPercentWidth;
                dimension.resolve((int) (parentDimension.value * percent + 0.5F));
              }
            }
          }
        }
      }
      // Positioning needs both ends' targets ready, and it runs only while start, end or width is
      // still unresolved.
      boolean startReady = start.readyToSolve;
      ArrayList startTargets = start.targets;
      if (startReady) {
        boolean endReady = end.readyToSolve;
        ArrayList endTargets = end.targets;
        if (endReady && (!start.resolved || !end.resolved || !dimension.resolved)) {
          if (!dimension.resolved && dimensionBehavior == 3) {
            ConstraintWidget widget = this.widget;
            // Default width 0 outside a horizontal chain stretches between the targets. Each end
            // takes its target plus its margin and the width is their difference, so the bias is
            // not used.
            if (widget.matchConstraintDefaultWidth == 0 && !widget.isInHorizontalChain()) {
              DependencyNode startTarget = (DependencyNode) startTargets.get(0);
              DependencyNode endTarget = (DependencyNode) endTargets.get(0);
              int startPos = startTarget.value + start.margin;
              int endPos = endTarget.value + end.margin;
              start.resolve(startPos);
              end.resolve(endPos);
              dimension.resolve(endPos - startPos);
              return;
            }
          }
          // Match type 1 takes the smaller of the available span and the wrap size, raises it to
          // the minimum width and caps it at a positive maximum. For example, span 300, wrap 250,
          // min 100 and max 200 give 200.
          if (!dimension.resolved && dimensionBehavior == 3 && matchConstraintsType == 1 && startTargets.size() > 0
              && endTargets.size() > 0) {
            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
            int startPos = startTarget.value + start.margin;
            int available = Math.min(endTarget.value + end.margin - startPos, dimension.wrapValue);
            ConstraintWidget widget = this.widget;
            int maxWidth = widget.matchConstraintMaxWidth;
            int size = Math.max(widget.matchConstraintMinWidth, available);
            dimension.resolve(maxWidth > 0 ? Math.min(maxWidth, size) : size);
          }
          // Once the width is known, the spare room is split by the horizontal bias: targets at 0
          // and 300, width 100 and bias 0.5 put start at 100 and end at 200.
          if (dimension.resolved) {
            DependencyNode startTarget = (DependencyNode) startTargets.get(0);
            DependencyNode endTarget = (DependencyNode) endTargets.get(0);
            int startPos = startTarget.value;
            int startWithMargin = start.margin + startPos;
            int endPos = endTarget.value;
            int endWithMargin = end.margin + endPos;
            float bias = this.widget.horizontalBiasPercent;
            // Both sides on the same target: center on it without margins.
            if (startTarget == endTarget) {
              bias = 0.5F;
            } else {
              startPos = startWithMargin;
              endPos = endWithMargin;
            }
            start.resolve((int) ((endPos - startPos - dimension.value) * bias + (startPos + 0.5F)));
            end.resolve(start.value + dimension.value);
          }
        }
      }
      return;
    }
    ConstraintWidget widget = this.widget;
    updateRunCenter(widget.left, widget.right, 0);
  }

  @Override
  public final void applyToWidget() {
    DependencyNode start = this.start;
    if (start.resolved) {
      widget.x = start.value;
    }
  }

  @Override
  public final void clear() {
    // Unlike reset, clear also detaches the run group and calls clear on the width.
    runGroup = null;
    start.clear();
    end.clear();
    dimension.clear();
    resolved = false;
  }

  @Override
  public final boolean canComputeWrap() {
    // Wrap can be computed unless the width has behavior 3 with a default width other than 0.
    return dimensionBehavior != 3 || widget.matchConstraintDefaultWidth == 0;
  }

  /**
   * Marks start, end and width unresolved without detaching the run group or calling clear on the
   * width, so the width's last value stays in place.
   */
  public final void reset() {
    resolved = false;
    DependencyNode start = this.start;
    start.clear();
    start.resolved = false;
    DependencyNode end = this.end;
    end.clear();
    end.resolved = false;
    dimension.resolved = false;
  }

  @Override
  public final String toString() {
    return "HorizontalRun " + widget.debugName;
  }

  public HorizontalRun(ConstraintWidget widgetPassed) {
    super(widgetPassed);
  }
}

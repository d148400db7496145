package com.velletor.arjbnj.view;

import com.app.game.util.GameState;

import org.loon.framework.android.game.b.a.h;

/**
 * Player fish that swims toward a touch target, plays a timed bite animation, and fades in after a
 * reset.
 */
public final class FishHero {
    private int eatenX;
    private int eatenY;
    private h[] eatImages;
    private boolean eating;
    private int eatFrame;
    private int altAnimStart;
    private int targetX;
    private h[] swimSprites;
    private int targetY;
    private h[] eatSprites;
    private int altAnimTimer;
    private int animStart;
    private int animEnd;
    private int alpha;
    private h[] swimImages;
    private h[] biteSprites;
    private h[] biteImages;
    private double scale;
    private int level;
    private boolean moving;
    private boolean visible;
    private int drawHeight;
    private boolean facingLeft;
    private int spriteWidth;
    private int spriteHeight;
    private int drawWidth;
    private int difficultyOffset;
    private int eatenHeight;

    public FishHero() {
        this.swimSprites = new h[10];
        this.swimImages = new h[10];
        this.eatSprites = new h[3];
        this.eatImages = new h[3];

        for(int index = 0; index < this.swimSprites.length; ++index) {
            this.swimImages[index] = h.a("/assets/souce/myfishhero/nzhu_1000" + (index + 1) + ".png");
            this.swimSprites[index] = h.a(this.swimImages[index], this.swimImages[index].f(), this.swimImages[index].d());
        }

        for(int index = 0; index < this.eatImages.length; ++index) {
            this.eatImages[index] = h.a("/assets/souce/myfishhero/nzhu_1001" + (index + 1) + ".png");
            this.eatSprites[index] = h.a(this.eatImages[index], this.eatImages[index].f(), this.eatImages[index].d());
        }

        this.biteSprites = new h[3];
        this.biteImages = new h[3];

        for(int index = 0; index < this.biteSprites.length; ++index) {
            this.biteImages[index] = h.a("/assets/souce/myfishhero/zuo" + (index + 1) + ".png");
            this.biteSprites[index] = h.a(this.biteImages[index], this.biteImages[index].f(), this.biteImages[index].d());
        }

        // Many bitmaps were just decoded, so a collection is requested before play starts.
        System.gc();
        this.eatenX = 400;
        this.eatenY = 240;
        this.alpha = 150;
        this.visible = true;
        this.scale = 0.45D;
        this.spriteWidth = this.swimSprites[0].f();
        this.spriteHeight = this.swimSprites[0].d();
        // Draw size is the sprite size at 0.45 scale, the same as level 1 in setLevel.
        this.drawWidth = (int)((double)this.swimSprites[0].f() * 0.45D);
        this.drawHeight = (int)((double)this.swimSprites[0].d() * 0.45D);
        this.eatenHeight = this.biteImages[0].d();
        this.altAnimStart = (int)((double)this.biteImages[0].d() * 0.45D);
        this.level = 1;
        // Base movement step per update, before GameState.speed is added; for example difficulty
        // 20 gives 20 / 4 + 15 = 20.
        this.difficultyOffset = GameState.difficulty / 4 + 15;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    public final void setLevel(int level) {
        this.level = level;
        // the fish grows with each level
        switch(level) {
        case 1:
            this.drawWidth = (int)((double)this.swimSprites[0].f() * this.scale);
            this.drawHeight = (int)((double)this.swimSprites[0].d() * this.scale);
            this.altAnimStart = (int)((double)this.biteImages[0].d() * this.scale);
            break;
        case 2:
            this.drawWidth = (int)((double)this.swimSprites[0].f() * (this.scale + 0.15D));
            this.drawHeight = (int)((double)this.swimSprites[0].d() * (this.scale + 0.15D));
            this.altAnimStart = (int)((double)this.biteImages[0].d() * (this.scale + 0.15D));
            break;
        case 3:
            this.drawWidth = (int)((double)this.swimSprites[0].f() * (this.scale + 0.3D));
            this.drawHeight = (int)((double)this.swimSprites[0].d() * (this.scale + 0.3D));
            this.altAnimStart = (int)((double)this.biteImages[0].d() * (this.scale + 0.3D));
        }

    }

    public final void setTarget(int x, int y) {
        // Touches within 5 pixels of the fish on both axes are ignored, so a tap on the fish does
        // not start a move.
        if(y > this.eatenY + 5 || y < this.eatenY - 5 || x > this.eatenX + 5 || x < this.eatenX - 5) {
            this.moving = true;
            this.targetX = x;
            this.targetY = y;
        }

    }

    public final void draw(org.loon.framework.android.game.b.a.a.a g) {
        if(this.visible) {
            if(this.alpha != 255) {
                // While fading in, the fish is drawn at 145 once alpha reaches 150 and is
                // invisible below that.
                if(this.alpha >= 150) {
                    g.a(145);
                } else {
                    g.a(0);
                }
            }
        }

        if(this.facingLeft) {
            if(this.eating) {
                // Frame counters advance once per update, and dividing by 2 holds each image for
                // two updates.
                g.a(this.biteImages[this.eatFrame / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.altAnimStart, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.eatenHeight);
            } else if(this.animEnd == 0) {
                g.a(this.swimImages[this.animStart / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.drawHeight, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.spriteHeight);
            } else {
                g.a(this.eatImages[this.animStart / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.drawHeight, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.spriteHeight);
            }
        } else if(this.eating) {
            g.a(this.biteSprites[this.eatFrame / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.altAnimStart, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.eatenHeight);
        } else if(this.animEnd == 0) {
            g.a(this.swimSprites[this.animStart / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.drawHeight, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.spriteHeight);
        } else {
            g.a(this.eatSprites[this.animStart / 2], this.eatenX - (this.drawWidth >> 1), this.eatenY - this.drawHeight, (this.drawWidth >> 1) + this.eatenX, this.eatenY, this.spriteWidth, this.spriteHeight);
        }

        // Only restore full opacity if it was changed above.
        if(this.alpha != 255) {
            g.a(255);
        }

    }

    /**
     * Stops any move by pinning the target to the current position, and restarts the bite timer.
     */
    public final void bite(boolean eating) {
        if(GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/hitme.ogg");
            clip.b();
            clip.c();
        }

        this.targetX = this.eatenX;
        this.targetY = this.eatenY;
        this.moving = false;
        this.eating = eating;
        this.altAnimTimer = 0;
    }

    public final int getOffsetY() {
        return this.difficultyOffset;
    }

    public final int getDrawHeight() {
        return this.drawHeight;
    }

    public final int getDrawWidth() {
        return this.drawWidth;
    }

    public final int getX() {
        return this.eatenX;
    }

    public final int getY() {
        return this.eatenY;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void reset() {
        this.eatenX = 400;
        this.eatenY = 240;
        this.alpha = 60;
        this.visible = true;
        this.eating = false;
        this.moving = false;
        this.difficultyOffset = GameState.difficulty / 4 + 15;
    }

    public final boolean isFacingLeft() {
        return this.facingLeft;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isEating() {
        return this.eating;
    }

    public final void update() {
        if(this.eating) {
            ++this.eatFrame;
            // Three bite images at two updates each give eatFrame 0..5.
            if(this.eatFrame > this.biteSprites.length * 2 - 1) {
                this.eatFrame = 0;
            }

            ++this.altAnimTimer;
            // The bite lasts about 41 updates, then the fish stops in place.
            if(this.altAnimTimer > 40) {
                this.altAnimTimer = 0;
                this.eating = false;
                this.targetX = this.eatenX;
                this.targetY = this.eatenY;
                this.moving = false;
            }
        } else {
            ++this.animStart;
            // fade in after a reset
            if(this.alpha != 255) {
                // Alpha rises 2 per update; from 60 after reset it takes about 98 updates to reach
                // 255.
                this.alpha += 2;
                if(this.alpha >= 255) {
                    this.alpha = 255;
                    this.visible = false;
                }
            }

            // Movement waits until alpha passes 150, so the fish cannot move early in the fade.
            if(this.moving && this.alpha > 150) {
                if(this.eatenX < this.targetX - 2) {
                    this.facingLeft = false;
                } else if(this.eatenX > this.targetX + 2) {
                    this.facingLeft = true;
                }

                // headingSin and headingCos hold the sine and cosine of the touch angle set by the
                // angle tasks, so this steps the fish along that direction.
                this.eatenX = (int)((double)this.eatenX - (double)(this.difficultyOffset + GameState.speed) * GameState.headingSin);
                this.eatenY = (int)((double)this.eatenY + (double)(this.difficultyOffset + GameState.speed) * GameState.headingCos);
                // Keep the whole sprite inside the 800-pixel width, using half the width on each
                // side of the centre x.
                if(this.eatenX > 800 - (this.drawWidth >> 1)) {
                    this.eatenX = 800 - (this.drawWidth >> 1);
                }

                if(this.eatenX < this.drawWidth / 2) {
                    this.eatenX = this.drawWidth / 2;
                }

                // eatenY is the bottom of the sprite, so it must be at least drawHeight to keep
                // the top on screen.
                if(this.eatenY < this.drawHeight) {
                    this.eatenY = this.drawHeight;
                }

                // Arrival is checked on x only, within 10 pixels.
                if(this.eatenX <= this.targetX + 10 && this.eatenX >= this.targetX - 10) {
                    this.targetX = this.eatenX;
                    this.targetY = this.eatenY;
                    this.moving = false;
                }

                if(this.eatenY > 480) {
                    this.eatenY = 480;
                }
            }

            if(this.animEnd == 0) {
                if(this.animStart > this.swimSprites.length * 2 - 1) {
                    this.animStart = 0;
                }
            } else if(this.animStart > this.eatImages.length * 2 - 1) {
                this.animStart = 0;
                this.animEnd = 0;
            }
        }

    }

    public final void fade() {
        this.alpha = 140;
    }

    public final void startAltAnim() {
        this.animStart = 0;
        this.animEnd = 1;
    }
}
